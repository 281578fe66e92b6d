package identity;

import android.content.Context;

/** Stand-in for the maker's device-identity SDK: a plain phone has no maker id, so it answers "". */
public class IdProvider {
    public static String getId(Context context) {
        return "";
    }
}
