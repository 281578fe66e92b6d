package app.altitude;

import android.content.res.Resources;
import android.location.Location;
import android.os.LocaleList;

import kotlin.jvm.internal.Intrinsics;

import app.resid.StringIds;

/**
 * Stateless helper; every member is static, so INSTANCE carries no state of its own and
 * currentState is shared process-wide.
 */
public final class AltitudeHelper {
    private static final String TAG = "AltitudeGpsProvider";
    public static final AltitudeHelper INSTANCE = new AltitudeHelper();
    private static int currentState;

    private AltitudeHelper() {
    }

    /**
     * Sets the current state.
     *
     * @param state The state to set.
     */
    public static final void setCurrentState(int state) {
        currentState = state;
    }

    /**
     * Gets the current state.
     *
     * @return The current state.
     */
    public static final int getCurrentState() {
        return currentState;
    }

    /**
     * 获取GPS高度.
     *
     * @param location GPS定位信息
     * @return 海拔高度, 无高度信息时为 -1.0
     */
    public static final double getLocationAltitude(Location location) {
        // Returns -1.0 both for a null location and for one without altitude, so callers cannot
        // tell those cases apart.
        if (location != null) {
            Logger.debug(TAG, "hasAltitude:" + location.hasAltitude());
            if (location.hasAltitude()) {
                Logger.debug(TAG, "getAltitude: " + location.getAltitude());
                return location.getAltitude();
            }
        }
        return -1.0;
    }

    /**
     * Gets the GPS weak message resource id.
     *
     * @return The GPS weak message resource id.
     */
    public static final int getGpsWeakMessageRes() {
        return isChineseLocale() ? StringIds.gps_weak_tip : StringIds.gps_weak_title;
    }

    /**
     * Checks if the current locale is Chinese.
     *
     * @return True if the current locale is Chinese, false otherwise.
     */
    public static final boolean isChineseLocale() {
        // Only the first entry of the system locale list is checked, not the app's own resources;
        // an empty list counts as non-Chinese.
        LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
        if (!localeList.isEmpty()) {
            return Intrinsics.areEqual(localeList.get(0).getLanguage(), "zh");
        }
        return false;
    }
}
