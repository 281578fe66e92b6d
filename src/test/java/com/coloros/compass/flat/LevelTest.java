/*
 * Checks the tilt the level tab shows for given gravity readings, and checks the native
 * processGravity rules directly. processGravity fills the caller's result, shift and mode arrays.
 * The tests read mode[0] and entries of shift, and transToTextShowAngle turns a mode and a shift
 * into the angle that is shown.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import com.coloros.compass.view.DirectionViewGroup;
import com.valberen.gradientereffects.GradienterNative;

import compass.level.LevelInstrumentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    @Test
    public void gravityShowsTheTiltOnEachAxis() throws Exception {
        App.addSensors();
        FlatCompass activity = App.launchAgreed();
        activity.levelTab.performClick();
        App.idle();
        LevelInstrumentFragment level = activity.levelFragment;

        App.sense(Sensor.TYPE_GRAVITY, 0f, 0f, 9.8f);
        // Gravity entirely on z reads 0 on both axes.
        assertEquals("0", shown(level.verticalDirectionView));
        assertEquals("0", shown(level.horizontalDirectionView));

        App.sense(Sensor.TYPE_GRAVITY, 4.9f, 0f, 8.5f);
        // With x at 4.9 and z at 8.5, the expected 30 matches atan(4.9 / 8.5), about 29.96
        // degrees, and it shows on the vertical view only.
        assertEquals("30", shown(level.verticalDirectionView));
        assertEquals("0", shown(level.horizontalDirectionView));
    }

    @Test
    public void gravityRulesGiveTiltShiftAndMode() throws Exception {
        float[] result = new float[4];
        int[] shift = new int[3];
        int[] mode = new int[1];
        // With y at -4.9 and z at 8.5 the tilt is the same size on the other axis: mode 1, with
        // shift[1] at -30 and the sign kept.
        GradienterNative.processGravity(0f, -4.9f, 8.5f, result, shift, mode);
        assertEquals(1, mode[0]);
        assertEquals(0, shift[0]);
        assertEquals(-30, shift[1]);
        GradienterNative.processGravity(0f, 0f, -9.8f, result, shift, mode);
        assertEquals(4, mode[0]);
        // Upright in portrait, turned 10 degrees: the shown angle is the turn from level.
        GradienterNative.processGravity(1.7f, 9.65f, 0f, result, shift, mode);
        assertEquals(2, mode[0]);
        assertEquals(10, GradienterNative.transToTextShowAngle(mode[0], shift[2]));
        // x and y swapped from the case above give mode 3 and still show 10.
        GradienterNative.processGravity(9.65f, 1.7f, 0f, result, shift, mode);
        assertEquals(3, mode[0]);
        assertEquals(10, GradienterNative.transToTextShowAngle(mode[0], shift[2]));
        // No gravity at all counts as lying flat and level.
        GradienterNative.processGravity(0f, 0f, 0f, result, shift, mode);
        assertEquals(1, mode[0]);
        assertEquals(0, shift[0]);
        // A shift of -40 in mode 1 is shown as 40, without the sign.
        assertEquals(40, GradienterNative.transToTextShowAngle(1, -40));
    }

    private static String shown(DirectionViewGroup view) {
        // Strips the left-to-right override and pop-directional-formatting marks that wrap the
        // number in the view.
        return view.mDegreeTextView.getText().toString().replace("\u202D", "").replace("\u202C", "");
    }
}
