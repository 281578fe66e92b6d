package compass.level;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * 传感器监听接口。
 */
public interface SensorListener {
    /**
     * Called when sensor values have changed.
     */
    void onSensorChanged(SensorEvent event);

    /**
     * Called when accuracy changed.
     *
     * @param sensor
     *            the sensor whose accuracy has changed.
     * @param accuracy
     *            the new accuracy of this sensor value.
     */
    void onAccuracyChanged(Sensor sensor, int accuracy);
}
