/*
 * Sends usage events through StatisticsTracker.report under the STATISTICS_APP_ID key, each with a
 * small LinkedHashMap of string parameters kept in insertion order. Most reporters return early
 * when DeviceUtils.isCheckDisabled() is true. reportAltitudeState, reportSettingClickAlways and
 * reportNormal send regardless.
 */
package app.altitude;

import android.content.Context;

import com.coloros.compass.flat.CompassApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import statistics.StatisticsTracker;

public final class StatsReporter {
    public static final StatsReporter INSTANCE = new StatsReporter();

    /**
     * The common parameters are the app version name and the current time in milliseconds as text.
     * The map is rebuilt on each call, so every report carries its own time.
     */
    public final Map buildCommonParams(Context context) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        String version = DeviceUtils.getAppVersionName(context);
        linkedHashMap.put("apkVersion", version);
        linkedHashMap.put("reportTime", String.valueOf(System.currentTimeMillis()));
        return linkedHashMap;
    }

    public static final void reportAdditionalFunction(Context context, String action, int value, String sceneType) {
        Logger.debug("StatisticsUtils", "doAdditionalFunctionStatistics with action:" + action + ", value = " + value + ", sceneType = " + sceneType);
        if (DeviceUtils.isCheckDisabled()) {
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The int value is sent as text under clickType (for example, 2 becomes "2"), next to the
        // given scene type.
        linkedHashMap.put("clickType", String.valueOf(value));
        linkedHashMap.put("sceneType", sceneType);
        StatisticsTracker.report(context, "STATISTICS_APP_ID", action, linkedHashMap);
    }

    public static final void reportAltitudeState(boolean currentLocation, boolean locationChanged, String state) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // locationChanged takes precedence. If locationChanged is true the type is
        // "locationChanged", whatever currentLocation is. If only currentLocation is true it is
        // "currentLocation", and with both false it is "lastKnownLocation".
        linkedHashMap.put("type", locationChanged ? "locationChanged" : currentLocation ? "currentLocation" : "lastKnownLocation");
        linkedHashMap.put("state", state);
        // Uses the application instance as the context, so callers pass none.
        StatisticsTracker.report(CompassApplication.getInstance(), "STATISTICS_APP_ID", "altitude_state", linkedHashMap);
    }

    public static final void reportSettingClick(String action, Context context) {
        Logger.debug("StatisticsUtils", "DCS doClickSettingInfo with action:" + action);
        if (DeviceUtils.isCheckDisabled()) {
            return;
        }
        StatisticsTracker.report(context, "STATISTICS_APP_ID", action, INSTANCE.buildCommonParams(context));
    }

    /**
     * Same report as reportSettingClick, but without the isCheckDisabled guard.
     */
    public static final void reportSettingClickAlways(String action, Context context) {
        Logger.debug("StatisticsUtils", "DCS doClickSettingInfo with action:" + action);
        StatisticsTracker.report(context, "STATISTICS_APP_ID", action, INSTANCE.buildCommonParams(context));
    }

    public static final void reportTipsClick(Context context) {
        Logger.debug("StatisticsUtils", "doClickTipsWithAdditional");
        if (DeviceUtils.isCheckDisabled()) {
            return;
        }
        StatisticsTracker.report(context, "STATISTICS_APP_ID", "event_key_additional_tips_click", INSTANCE.buildCommonParams(context));
    }

    public static final void reportNormal(String action, Context context) {
        Logger.debug("StatisticsUtils", "DCS doNormalStatistics with action:" + action);
        // Passes null instead of a parameter map and skips the isCheckDisabled guard.
        StatisticsTracker.report(context, "STATISTICS_APP_ID", action, null);
    }

    public static final void reportSwitch(Context context, String action, boolean value) {
        Logger.debug("StatisticsUtils", "doSwitchStatistics with action:" + action + ", value = " + value);
        if (DeviceUtils.isCheckDisabled()) {
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The boolean is sent as "true" or "false" under clickType.
        linkedHashMap.put("clickType", String.valueOf(value));
        StatisticsTracker.report(context, "STATISTICS_APP_ID", action, linkedHashMap);
    }

    public static final void reportUserAgree(Context context, String action, int value) {
        Logger.debug("StatisticsUtils", "doUserAgreeStatistics with action:" + action + ", value = " + value);
        if (DeviceUtils.isCheckDisabled()) {
            return;
        }
        // Builds the same map shape as reportSwitch, with the int value as clickType text.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("clickType", String.valueOf(value));
        StatisticsTracker.report(context, "STATISTICS_APP_ID", action, linkedHashMap);
    }
}
