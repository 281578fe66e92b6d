package app.altitude;

/**
 * Callbacks for level, pressure, setting, switch and reset events.
 */
public interface TheodoliteCallback {
    void onAccuracyChanged(int level);

    void onLongitudeChanged(String name, boolean flag);

    void onAltitudeChanged(double pressure, int accuracy);

    void onLoading();

    void onLatitudeChanged(String key, boolean flag);

    void onTipsVisibilityChanged(boolean flag);
}
