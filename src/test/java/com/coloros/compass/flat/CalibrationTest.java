/*
 * Drives the low-accuracy path end to end. After the location permission is denied, a compass
 * reading plus a magnetic accuracy of 0 shows the low-accuracy button. Tapping the button starts
 * the calibration screen for a result, and once the sensor reports accuracy 3 that screen sets OK,
 * no back press and accuracy 3. Handing that result back hides the button.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;

import app.altitude.CompassState;

import com.coloros.compass.view.AccuracyLowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {
    @Test
    public void lowAccuracyShowsTheTipAndCalibrationReturnsTheNewAccuracy() throws Exception {
        App.addSensors();
        FlatCompass activity = App.launchAgreed();
        CompassFragment compass = activity.compassFragment;
        // The user answers the location permission request that the panel made.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Both grant results are -1, a denial, so the test continues without location.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_LOCATION, PermissionHelper.LOCATION_PERMISSIONS, new int[] {-1, -1});
        Sensor magnetic = App.sensorManager().getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        App.sense(Sensor.TYPE_ORIENTATION, 10f, 0f, 0f);
        CompassState.getInstance().onAccuracyChanged(magnetic, 0);
        App.idle();
        assertEquals(View.VISIBLE, compass.mAccuracyLowButtonContainer.getVisibility());

        compass.mAccuracyLowButton.performClick();
        // The button starts calibration for a result, so the start is taken from the for-result
        // queue; its intent is used later to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccuracyLowView.class.getName(), started.intent.getComponent().getClassName());
        AccuracyLowView calibration = Robolectric.buildActivity(AccuracyLowView.class, started.intent).setup().get();
        CompassState.getInstance().onAccuracyChanged(magnetic, 3);
        App.idle();
        Intent result = shadowOf(calibration).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(calibration).getResultCode());
        assertFalse(result.getBooleanExtra("back_pressed", true));
        assertEquals(3, result.getIntExtra("accuracy", 0));

        // receiveResult delivers the calibration result to the main activity as if calibration had
        // returned, matched by the original intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        App.idle();
        assertEquals(View.GONE, compass.mAccuracyLowButtonContainer.getVisibility());
    }
}
