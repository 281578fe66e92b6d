package app.altitude;

import com.coloros.compass.flat.CompassApplication;

/**
 * Every write goes through here so that listeners hear about it.
 */
public abstract class PreferenceHelper {
    /**
     * Stores the value in "compass_preferences", then tells every registered StateListener.
     */
    public static void putBoolean(String key, boolean value) {
        NetworkUtil.getPrefs(CompassApplication.getInstance()).edit().putBoolean(key, value).apply();
        // apply updates the in-memory preferences at once, so a listener that reads the key back
        // sees the new value.
        StateListenerRegistry.notifyListeners(key, value);
    }
}
