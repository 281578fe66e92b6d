package settings;

import android.content.ContentResolver;
import android.provider.Settings;

/** Stand-in for the maker's settings helper: reads the platform's system settings. */
public class SettingsHelper {
    public static boolean getBoolean(ContentResolver resolver, String key) {
        return Settings.System.getInt(resolver, key, 0) == 1;
    }

    public static String getString(ContentResolver resolver, String key, String def) {
        String value = Settings.System.getString(resolver, key);
        return value == null ? def : value;
    }
}
