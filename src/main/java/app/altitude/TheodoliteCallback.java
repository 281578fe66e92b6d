package app.altitude;

/**
 * Callbacks for the location panel: accuracy, coordinates, altitude, loading and the tips icons.
 */
public interface TheodoliteCallback {
    void onAccuracyChanged(int level);

    void onLongitudeChanged(String longitude, boolean east);

    void onAltitudeChanged(double altitude, int state);

    void onLoading();

    void onLatitudeChanged(String latitude, boolean north);

    void onTipsVisibilityChanged(boolean visible);
}
