package com.oplus.wrapper.os;

/** Stand-in for the maker's system-properties wrapper; it reads the platform's system properties. */
public class SystemProperties {
    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String def) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (ReflectiveOperationException e) {
            return def;
        }
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
