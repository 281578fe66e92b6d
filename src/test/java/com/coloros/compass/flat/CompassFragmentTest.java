package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import com.coloros.compass.view.CompassGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    @Test
    public void orientationReadingsTurnTheDirectionTextAndDegree() throws Exception {
        App.addSensors();
        CompassFragment compass = App.launchAgreed().compassFragment;
        assertEquals("East 95", heading(compass, 95f));
        assertEquals("North 0", heading(compass, 0f));
        assertEquals("North 350", heading(compass, 350f));
    }

    /**
     * The sensor keeps reporting the heading while the display draws frames (the host's part),
     * until the dial settles on it.
     */
    private static String heading(CompassFragment compass, float degrees) throws Exception {
        CompassGLSurfaceView dial = compass.mCompassSurfaceView;
        for (int frame = 0; frame < 300; frame++) {
            App.sense(Sensor.TYPE_ORIENTATION, degrees, 0f, 0f);
            if (!dial.isAnimating()) {
                break;
            }
            dial.renderer.frameCallback.onFrame();
        }
        App.idle();
        return compass.mDirectionDataView.angleTextView.getText() + " " + compass.mDirectionDataTextView.getText();
    }
}
