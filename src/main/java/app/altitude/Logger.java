/*
 * Filters log output by sLogLevel, which the static block sets once from two system properties.
 * Each method logs only when sLogLevel is at or below its own threshold: 3 for debug, 4 for info,
 * 5 for warn and 6 for error.
 */
package app.altitude;

import android.os.Build;
import android.util.Log;

public abstract class Logger {
    public static int sLogLevel;
    public static boolean sMainLogLevel;

    static {
        sLogLevel = 2;
        sMainLogLevel = true;
        String enableValue = null;
        String panicValue;
        // Below SDK 30 neither property is read. Both values stay null, and the level ends at 5.
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // A failure inside getFeatureProperty logs through Logger.info while this block is
                // still running. sLogLevel is already 2 at that point, so that message is printed.
                panicValue = CompatUtils.getFeatureProperty("persist.sys.assert.panic");
            } else {
                panicValue = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            panicValue = null;
        }
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                enableValue = CompatUtils.getFeatureProperty("persist.sys.assert.enable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("LogMsg", panicValue + " mtk " + enableValue);
        // Verbose logging stays on only when one of the assert properties is set.
        if (!"true".equalsIgnoreCase(panicValue) && !"true".equalsIgnoreCase(enableValue)) {
            // At level 5 only warn and error calls pass. At the default of 2, every call passes,
            // debug included.
            sLogLevel = 5;
            sMainLogLevel = false;
        }
    }

    public static void debug(String tag, String msg) {
        if (sLogLevel <= 3) {
            Log.d(tag, msg);
        }
    }

    public static void debugWithDefaultTag(String msg) {
        if (sLogLevel <= 3) {
            Log.d("Compass", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (sLogLevel <= 6) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithDefaultTag(String msg, Throwable th) {
        if (sLogLevel <= 6) {
            Log.e("Compass", msg, th);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable th) {
        if (sLogLevel <= 6) {
            Log.e(tag, msg, th);
        }
    }

    public static void info(String tag, String msg) {
        if (sLogLevel <= 4) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (sLogLevel <= 5) {
            Log.w(tag, msg);
        }
    }

    public static void warnWithDefaultTag(String msg) {
        if (sLogLevel <= 5) {
            Log.w("Compass", msg);
        }
    }
}
