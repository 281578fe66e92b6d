/*
 * Robolectric tests of the settings page. One taps its Privacy, About Compass and Feedback
 * entries, checks that each starts its activity and that the page finishes with RESULT_OK. The
 * other works the privacy page's location switch and consent withdrawal, then relaunches and
 * expects the consent prompt again.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.preference.TwoStatePreference;

import app.altitude.AltitudeManager;
import app.altitude.NetworkUtil;
import app.privacy.PrivacyPolicyManager;

import host.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsEntriesOpenPrivacyAboutAndFeedback() throws Exception {
        SettingActivity settings = App.openSettings();
        App.tap("Privacy");
        assertNotNull(App.started(PrivacyActivity.class));
        App.tap("About Compass");
        assertNotNull(App.started(AboutActivity.class));
        App.tap("Feedback");
        assertNotNull(App.awaitStarted(FeedBackMultiProcessActivity.class));
        settings.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void revokeClearsTheConsentAndTheNextStartAsksAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.LOCATION_PERMISSIONS);
        App.openSettings();
        App.tap("Privacy");
        // Robolectric only records the intent that Privacy started, so it is built into a real
        // activity here and run through setup before the taps and checks.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, App.started(PrivacyActivity.class)).setup().get();
        App.idle();
        assertEquals("Privacy", App.title(privacy));
        // The location switch goes off, then on again after the access notice.
        App.tap("Location and altitude");
        assertFalse(NetworkUtil.isLocationEnabled(context));
        App.tap("Location and altitude");
        App.tap("Agree and continue");
        assertTrue(NetworkUtil.isLocationEnabled(context));
        // Accepting the notice must also leave the fragment's access-info switch preference
        // checked.
        assertTrue(((TwoStatePreference) privacy.mPrivacyFragment.findPreference("preferences_switch_access_info")).isChecked());

        // Withdrawal takes two taps, the entry and then its Withdraw confirmation; afterwards
        // every checked flag is off, altitude is paused and the policy is no longer agreed, while
        // the page stays open.
        App.tap("Withdraw consent to the Privacy Policy");
        App.tap("Withdraw");
        assertFalse(NetworkUtil.isLocationEnabled(context));
        assertFalse(NetworkUtil.isAltitudeEnabled(context));
        assertFalse(NetworkUtil.isAccessInfoAllowed(context));
        assertTrue(AltitudeManager.getInstance().isPaused());
        assertFalse(PrivacyPolicyManager.getInstance().isAgreed(context));
        assertFalse(privacy.isFinishing());

        // StartProgram.find throws IllegalStateException when no visible view shows the text, so a
        // missing prompt fails the test there rather than at assertNotNull.
        App.launch();
        assertNotNull(StartProgram.find("Agree and continue"));
    }
}
