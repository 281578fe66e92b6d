/*
 * Holds a shared enabled flag and tracks whether location permission changed between reads. init
 * must run first to record the baseline; each later refresh reads the permission again and records
 * whether it differs from the previous read.
 */
package app.altitude;

import com.coloros.compass.flat.CompassApplication;

public class LongitudeState {
    public boolean enabled;

    public abstract static class InstanceHolder {
        public static LongitudeState INSTANCE = new LongitudeState();

        public static LongitudeState getInstance() {
            return INSTANCE;
        }
    }

    public static LongitudeState getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * True when either the fine or the coarse location check returns 0, which is
     * PackageManager.PERMISSION_GRANTED.
     */
    public static boolean hasLocationPermission() {
        return CompassApplication.getInstance().getApplicationContext().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 || CompassApplication.getInstance().getApplicationContext().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    // The permission state as last read, and whether the latest refresh saw it change.
    private static boolean sPermitted;
    private static boolean sChanged;

    public static void init() {
        sPermitted = hasLocationPermission();
        sChanged = false;
    }

    public static void refresh() {
        boolean permitted = hasLocationPermission();
        // Example: init reads false, the permission is then granted, and refresh sets sChanged to
        // true. A second refresh with no change sets it back to false.
        sChanged = permitted != sPermitted;
        sPermitted = permitted;
    }

    public static boolean isChanged() {
        return sChanged;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LongitudeState() {
    }
}
