/*
 * Receives compass events: accuracy changes, new azimuth values and raw sensor readings by type.
 */
package app.altitude;

public interface CompassListener {
    void onAccuracyChanged(int accuracy);

    void onAzimuthChanged(double azimuth);

    void onSensorData(int type, double firstValue, double secondValue);
}
