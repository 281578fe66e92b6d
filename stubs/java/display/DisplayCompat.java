package display;

import android.os.Build;

/** Stand-in for the maker's display-API check: the new display API exists from Android 11 (API 30). */
public class DisplayCompat {
    public static boolean isNewDisplayApi() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
