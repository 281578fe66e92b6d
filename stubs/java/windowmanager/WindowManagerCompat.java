package windowmanager;

import android.content.res.Resources;

/** Stand-in for the maker's window-manager helper: the initial density is the system's density. */
public class WindowManagerCompat {
    public static int getInitialDisplayDensity(int displayId) {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
