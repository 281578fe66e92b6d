/*
 * Stores the consent switches, the location and altitude switches, a notice flag and a saved
 * sea-level pressure in the private compass_preferences file; the privacy agreement goes to a
 * separate file. Each setter writes one key with apply, so later reads see the change at once
 * while the disk write finishes in the background. Each boolean reader returns false when its key
 * was never written.
 */
package app.altitude;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class NetworkUtil {
    public static void setAccessInfoAllowed(Context context, boolean allowed) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putBoolean("allow_access_info_switch", allowed);
        edit.apply();
    }

    public static void setNetworkAccessAllowed(Context context, boolean allowed) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putBoolean("allow_access_network", allowed);
        edit.apply();
    }

    public static void setFeedbackAllowed(Context context, boolean allowed) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putBoolean("allow_access_feedback", allowed);
        edit.apply();
    }

    public static boolean isAccessInfoAllowed(Context context) {
        return getPrefs(context).getBoolean("allow_access_info_switch", false);
    }

    public static boolean isNetworkAccessAllowed(Context context) {
        return getPrefs(context).getBoolean("allow_access_network", false);
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; setPrivacyPolicyAgreed
     * behaves the same way.
     */
    public static void setSecondUserNoticeShown(Context context, Boolean shown) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putBoolean("all_second_user_notice", shown.booleanValue());
        edit.apply();
    }

    public static void setPrivacyPolicyAgreed(Context context, Boolean agreed) {
        // The agreement that the start checks (PrivacyPolicyManager.isAgreed): 1 agreed, 2 not.
        SharedPreferences.Editor edit = context.getSharedPreferences("privacy_policy_alert", 0).edit();
        edit.putInt("privacy_policy_alert_should_agree", agreed.booleanValue() ? 1 : 2);
        edit.apply();
    }

    public static boolean isSecondUserNoticeShown(Context context) {
        return getPrefs(context).getBoolean("all_second_user_notice", false);
    }

    /**
     * The double is saved as its String.valueOf text (for example, 1013.25 becomes "1013.25") and
     * parsed back by getHistoryPressureMeanSeaLevel.
     */
    public static void setHistoryPressureMeanSeaLevel(Context context, double value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putString("history_pressure_mean_sea_level", String.valueOf(value));
        edit.apply();
    }

    /**
     * A missing key reads as "-1" and yields -1.0. Text that fails to parse lands in the catch and
     * also yields -1.0, so callers cannot tell a stored -1 from no value.
     */
    public static double getHistoryPressureMeanSeaLevel(Context context) {
        try {
            String string = getPrefs(context).getString("history_pressure_mean_sea_level", "-1");
            Logger.debug("AltitudeManager", "getHistoryPressureMeanSeaLevel  = " + string);
            return Double.parseDouble(string);
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0d;
        }
    }

    public static boolean isFeedbackAllowed(Context context) {
        return getPrefs(context).getBoolean("allow_access_feedback", false);
    }

    public static void setLocationEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean("allow_location", enabled).apply();
    }

    public static boolean isLocationEnabled(Context context) {
        return getPrefs(context).getBoolean("allow_location", false);
    }

    public static void setAltitudeEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean("allow_altitude", enabled).apply();
    }

    public static boolean isAltitudeEnabled(Context context) {
        return getPrefs(context).getBoolean("allow_altitude", false);
    }

    public static void setFullFunctionAgreed(Context context, boolean agreed) {
        getPrefs(context).edit().putBoolean("agree_full_function", agreed).apply();
    }

    public static void setFlexibleAgreed(Context context, boolean agreed) {
        getPrefs(context).edit().putBoolean("agree_flexible", agreed).apply();
    }

    /**
     * The context is not used; the result depends only on DeviceUtils.getNetworkType returning
     * something other than 0.
     */
    public static boolean isConnected(Context context) {
        return DeviceUtils.getNetworkType() != 0;
    }

    /**
     * Every getter and setter here uses this one file, except the privacy agreement.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("compass_preferences", Context.MODE_PRIVATE);
    }
}
