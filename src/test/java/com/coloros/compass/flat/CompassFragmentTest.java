/*
 * Drives the compass tab through the orientation sensor and checks what a user would see, hear and
 * feel. turn feeds one heading again and again and steps the dial's renderer one frame at a time
 * until it stops animating. It then reads the direction text, the angle text, whether the north or
 * the other direction sound played, and whether the vibrator ran. The sound and vibration records
 * are cleared at the start of every turn, so each expected string covers that turn only. The
 * second test checks the level view's drawing flag across a pause and a resume with altitude
 * turned off.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Vibrator;

import app.altitude.AltitudeManager;
import app.altitude.SoundPlayer;

import com.coloros.compass.view.CompassGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    @Test
    public void turningThePhoneTurnsTheHeadingAndSoundsAndBuzzesAtTheMarks() throws Exception {
        App.addSensors();
        CompassFragment compass = App.launchAgreed().compassFragment;
        assertEquals("North 15", turn(compass, 15f));
        assertEquals("Northeast 30 other", turn(compass, 30f));
        assertEquals("East 88", turn(compass, 88f));
        // A steady turn of 2 degrees from a settled dial reaches its target.
        assertEquals("East 90 north buzz", turn(compass, 90f));
        assertEquals("East 95", turn(compass, 95f));
        assertEquals("South 180 north buzz", turn(compass, 180f));
        assertEquals("West 270 north other buzz", turn(compass, 270f));
        assertEquals("North 0 north other buzz", turn(compass, 0f));
        assertEquals("North 350", turn(compass, 350f));
        assertEquals("North 15 north buzz", turn(compass, 15f));
    }

    @Test
    public void theDialsLevelDrawsAgainWhenTheTabResumesWithAltitudeOff() throws Exception {
        ActivityController<FlatCompass> controller = App.launch();
        App.tap("Agree and continue");
        CompassFragment compass = controller.get().compassFragment;
        // Altitude is off before the pause, so the resume alone has to turn level drawing back on.
        AltitudeManager.getInstance().setEnabled(false);
        controller.pause();
        assertFalse(compass.mSimpleLevelView.drawingEnabled);
        controller.resume();
        assertTrue(compass.mSimpleLevelView.drawingEnabled);
        // Closed, so the process-wide sensor registration is free for the next test's screen.
        controller.pause();
    }

    /**
     * The heading shown once the dial settles, and what the turn sounded and buzzed. The sensor
     * keeps reporting the heading while the display draws frames (the host's part).
     */
    private static String turn(CompassFragment compass, float degrees) throws Exception {
        // The shadow of the player's own SoundPool records which asset paths were played, and the
        // vibrator shadow records the length of the last vibration in milliseconds.
        ShadowSoundPool sounds = Shadow.extract(SoundPlayer.getInstance().soundPool);
        ShadowVibrator vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
        sounds.clearPlayed();
        // reset is static and clears the recorded vibration, so a buzz from an earlier turn reads
        // as 0 ms here.
        ShadowVibrator.reset();
        CompassGLSurfaceView dial = compass.mCompassSurfaceView;
        // At most 300 frames. The sensor is fed before each check, so the dial always moves toward
        // the latest heading. The loop leaves as soon as the dial has settled, which can be before
        // any frame is drawn.
        for (int frame = 0; frame < 300; frame++) {
            App.sense(Sensor.TYPE_ORIENTATION, degrees, 0f, 0f);
            if (!dial.isAnimating()) {
                break;
            }
            dial.renderer.frameCallback.onFrame();
        }
        // Runs posted main-thread work so the text views show the settled heading before they are
        // read.
        App.idle();
        return (compass.mDirectionDataView.angleTextView.getText() + " " + compass.mDirectionDataTextView.getText()
                + (sounds.wasPathPlayed("sound/direction_north.ogg") ? " north" : "")
                + (sounds.wasPathPlayed("sound/direction_other.ogg") ? " other" : "")
                + (vibrator.getMilliseconds() > 0 ? " buzz" : ""));
    }
}
