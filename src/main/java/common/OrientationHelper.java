package common;

import android.provider.Settings;

import com.coloros.compass.flat.CompassApplication;

public abstract class OrientationHelper {
    /**
     * True when the user has turned auto-rotate off.
     */
    public static boolean isOrientationLocked() {
        // The default 1 treats a missing setting as auto-rotate on, so not locked.
        return Settings.System.getInt(CompassApplication.getInstance().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 1) == 0;
    }
}
