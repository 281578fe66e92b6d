package identity;

import android.content.Context;

/**
 * Stand-in for the maker's device-identity SDK: a plain phone has no maker id, so getId answers
 * "" (the callers then retry or go without); init and release have nothing to connect.
 */
public class IdProvider {
    public static void init(Context context) {
    }

    public static String getId(Context context) {
        return "";
    }

    public static void release(Context context) {
    }
}
