package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import app.altitude.CompassState;
import app.altitude.NetworkUtil;
import app.altitude.PreferenceHelper;
import app.altitude.StateListener;
import app.altitude.StateListenerRegistry;

import compass.level.SensorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void thePreferenceStoreKeepsTheValueAndTellsItsListeners() {
        List<String> heard = new ArrayList<>();
        StateListener listener = (key, value) -> heard.add(key + "=" + value);
        StateListenerRegistry.addListener(listener);
        PreferenceHelper.putBoolean("key_flexible_agree", true);
        StateListenerRegistry.removeListener(listener);
        PreferenceHelper.putBoolean("key_flexible_agree", false);
        assertEquals(List.of("key_flexible_agree=true"), heard);
        assertFalse(NetworkUtil.getPrefs(context).getBoolean("key_flexible_agree", true));
    }

    @Test
    public void networkUtilFlagsPersist() {
        NetworkUtil.setLocationEnabled(context, true);
        NetworkUtil.setAltitudeEnabled(context, true);
        NetworkUtil.setNetworkAccessAllowed(context, true);
        NetworkUtil.setHistoryPressureMeanSeaLevel(context, 1013.25);
        assertTrue(NetworkUtil.isLocationEnabled(context));
        assertTrue(NetworkUtil.isAltitudeEnabled(context));
        assertTrue(NetworkUtil.isNetworkAccessAllowed(context));
        assertEquals(1013.25, NetworkUtil.getHistoryPressureMeanSeaLevel(context), 0.0);
        NetworkUtil.setLocationEnabled(context, false);
        assertFalse(NetworkUtil.isLocationEnabled(context));
        assertTrue(NetworkUtil.isAltitudeEnabled(context));
    }

    @Test
    public void compassStateRegistersAndUnregistersASensorListener() throws Exception {
        App.addSensors();
        List<Integer> heard = new ArrayList<>();
        SensorListener listener = new SensorListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                heard.add(event.sensor.getType());
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        CompassState.getInstance().registerSensor(listener, context);
        App.sense(Sensor.TYPE_GRAVITY, 0f, 0f, 9.8f);
        assertEquals(List.of(Sensor.TYPE_GRAVITY), heard);
        CompassState.getInstance().unregisterSensor();
        assertFalse(shadowOf(App.sensorManager()).hasListener(CompassState.getInstance()));
    }
}
