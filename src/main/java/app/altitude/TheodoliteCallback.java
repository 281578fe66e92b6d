package app.altitude;

/**
 * Callbacks for level, pressure, setting, switch and reset events.
 */
public interface TheodoliteCallback {
    void onLevelChanged(int level);

    void onNamedFlagChanged(String name, boolean flag);

    void onPressureChanged(double pressure, int accuracy);

    void onReset();

    void onSettingChanged(String key, boolean flag);

    void onSwitchChanged(boolean flag);
}
