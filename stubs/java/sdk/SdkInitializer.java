package sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's base SDK: initialising it only logs that it ran. */
public class SdkInitializer {
    public static void init(Context context) {
        init(context, new SdkConfig.Builder().build());
    }

    public static void init(Context context, SdkConfig config) {
        Log.i("SdkInitializer", "initialised");
    }
}
