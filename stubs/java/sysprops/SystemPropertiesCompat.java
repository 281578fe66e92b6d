package sysprops;

import com.oplus.wrapper.os.SystemProperties;

/** Stand-in for the maker's older system-properties helper; it reads the same properties. */
public class SystemPropertiesCompat {
    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
