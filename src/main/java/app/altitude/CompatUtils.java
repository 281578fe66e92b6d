/*
 * Reads system properties and display values. isAtLeastAndroid13 chooses between the wrapper APIs
 * gated on OplusBuild versions and the compat classes. Every getter catches any Throwable, logs it
 * and returns a fallback, so no exception reaches the caller.
 */
package app.altitude;

import android.os.Build;

import com.oplus.os.OplusBuild;
import com.oplus.wrapper.os.ServiceManager;
import com.oplus.wrapper.os.SystemProperties;
import com.oplus.wrapper.view.IWindowManager;

import display.DisplayCompat;

import kotlin.jvm.internal.Intrinsics;

import sysprops.SystemPropertiesCompat;

import windowmanager.WindowManagerCompat;

public final class CompatUtils {
    public static final CompatUtils INSTANCE = new CompatUtils();

    /**
     * True only when SDK_INT is at least 33 and OplusBuild.VERSION.SDK_VERSION is above 30, or
     * equals 30 with SDK_SUB_VERSION at least 0. For example, SDK 34 with version 30 and
     * sub-version 0 gives true; SDK 34 with version 29 gives false, as does SDK 32 with any
     * version.
     */
    public static final boolean isAtLeastAndroid13() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 33) {
            return false;
        }
        int oplusSdkVersion = OplusBuild.VERSION.SDK_VERSION;
        if (oplusSdkVersion > 30) {
            return true;
        }
        return oplusSdkVersion == 30 && OplusBuild.VERSION.SDK_SUB_VERSION >= 0;
    }

    /**
     * A null property value fails checkNotNull, and the catch turns that into an empty string, as
     * it does for any other failure.
     */
    public static final String getFeatureProperty(String key) {
        try {
            if (isAtLeastAndroid13()) {
                String value = SystemProperties.get(key);
                Intrinsics.checkNotNull(value);
                return value;
            }
            String value = SystemPropertiesCompat.get(key);
            Intrinsics.checkNotNull(value);
            return value;
        } catch (Throwable th) {
            Logger.info("CompatUtils", "getFeatureProperty error: " + th.getMessage());
            return "";
        }
    }

    /**
     * Returns defValue when either lookup throws.
     */
    public static final int getFeaturePropertyInt(String key, int defValue) {
        try {
            int value = isAtLeastAndroid13() ? SystemProperties.getInt(key, defValue) : SystemPropertiesCompat.getInt(key, defValue);
            return value;
        } catch (Throwable th) {
            Logger.info("CompatUtils", "getFeaturePropertyInt error: " + th.getMessage());
            return defValue;
        }
    }

    public static final String getFeaturePropertyString(String key, String def) {
        try {
            if (isAtLeastAndroid13()) {
                String value = SystemProperties.get(key, def);
                Intrinsics.checkNotNull(value);
                return value;
            }
            String value = SystemPropertiesCompat.get(key, def);
            Intrinsics.checkNotNull(value);
            return value;
        } catch (Throwable th) {
            Logger.info("CompatUtils", "getFeaturePropertyString error: " + th.getMessage());
            return def;
        }
    }

    /**
     * The newer path gets the window service by name and asks it for the density; any failure
     * yields 0.
     */
    public static final int getInitialDisplayDensity2(int displayId) {
        try {
            return isAtLeastAndroid13() ? IWindowManager.Stub.asInterface(ServiceManager.getService("window")).getInitialDisplayDensity(displayId) : WindowManagerCompat.getInitialDisplayDensity(displayId);
        } catch (Throwable th) {
            Logger.info("CompatUtils", "getInitialDisplayDensity error: " + th.getMessage());
            return 0;
        }
    }

    /**
     * Reaching the first branch already means SDK_INT is at least 33, so that branch always
     * returns true; older setups ask DisplayCompat.
     */
    public static final boolean isNewDisplayApi() {
        boolean result = false;
        try {
            if (isAtLeastAndroid13()) {
                if (Build.VERSION.SDK_INT >= 30) {
                    result = true;
                }
                return result;
            }
            return DisplayCompat.isNewDisplayApi();
        } catch (Throwable th) {
            Logger.info("CompatUtils", "getInitialDisplayDensity error: " + th.getMessage());
            return false;
        }
    }
}
