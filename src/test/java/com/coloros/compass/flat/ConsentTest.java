/*
 * Exercises the first-start consent dialog and what each answer leaves behind: the main screen's
 * pager adapter, whether network, location and altitude are allowed, and the integer kept in the
 * privacy preferences. Each flow starts from a launch and taps dialog buttons by their text. The
 * system privacy alert activity, the agreement service and the helper that builds clickable policy
 * text are checked directly.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import app.altitude.AltitudeManager;
import app.altitude.NetworkUtil;
import app.privacy.PrivacyPolicyManager;
import app.privacy.SpanClickHelper;

import com.coloros.compass.plugin.InternetAgreeService;

import host.StartProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        // Runs before each test because the statement dialog's tag is held statically by the
        // application class and would otherwise carry over from the previous test.
        CompassApplication.setStatementDialogTag("user_statement_dialog");
    }

    @Test
    public void agreeBuildsTheMainScreenAndIsRememberedAtTheNextStart() throws Exception {
        FlatCompass first = App.launchAgreed();
        assertNotNull(first.pagerAdapter);
        assertEquals(1, stored());
        assertTrue(NetworkUtil.isNetworkAccessAllowed(context));
        assertTrue(NetworkUtil.isLocationEnabled(context));
        assertTrue(AltitudeManager.getInstance().isForcedAvailable());

        // A second launch in the same test reads the stored agreement and goes straight to the
        // main screen, with no statement dialog.
        FlatCompass second = App.launch().get();
        assertNotNull(second.pagerAdapter);
        assertNull(second.permissionHelper.statementDialog);
    }

    @Test
    public void disagreeThenOkKeepsBasicModeWithTheMainScreen() throws Exception {
        FlatCompass activity = App.launch().get();
        App.tap("Disagree");
        App.tap("OK");
        assertNotNull(activity.pagerAdapter);
        assertFalse(activity.isFinishing());
        assertTrue(AltitudeManager.getInstance().isPaused());
        // Disagree then OK stores 1, the same value agree stores, while disagree then Exit stores
        // 2; location stays off in this basic mode.
        assertEquals(1, stored());
        assertFalse(NetworkUtil.isLocationEnabled(context));
    }

    @Test
    public void disagreeThenExitFinishes() throws Exception {
        FlatCompass activity = App.launch().get();
        App.tap("Disagree");
        App.tap("Exit");
        assertTrue(activity.isFinishing());
        assertNull(activity.pagerAdapter);
        assertEquals(2, stored());
    }

    @Test
    public void theSystemsPrivacyAlertWithdrawsTheAgreementAndOpensThePolicy() throws Exception {
        App.launchAgreed();
        ComponentName alert = new ComponentName(context, PrivacyAlertActivity.class);
        // The alert has to be exported so the system can start it from outside the app.
        assertTrue(context.getPackageManager().getActivityInfo(alert, 0).exported);
        // This first alert is only used to open the policy; a fresh instance is built for the
        // withdrawal below.
        Robolectric.buildActivity(PrivacyAlertActivity.class, new Intent().setComponent(alert)).setup();
        App.tap("View policy");
        assertNotNull(App.started(PersonalInfoActivity.class));
        PrivacyAlertActivity withdraw = Robolectric.buildActivity(PrivacyAlertActivity.class, new Intent().setComponent(alert)).setup().get();
        App.tap("OK");
        assertTrue(withdraw.isFinishing());
        assertFalse(PrivacyPolicyManager.getInstance().isAgreed(context));
        // With the agreement withdrawn, a new launch asks for consent again.
        App.launch();
        assertNotNull(StartProgram.find("Agree and continue"));
    }

    @Test
    public void internetAgreeServiceStoresTheAgreement() throws Exception {
        Robolectric.buildService(InternetAgreeService.class, new Intent()).create().startCommand(0, 1);
        assertTrue(PrivacyPolicyManager.getInstance().isAgreed(context));
    }

    @Test
    public void aLinkTextThatTheMessageLacksGetsNoLink() {
        SpannableStringBuilder text = SpanClickHelper.buildClickableText(context, "See the Privacy Policy.",
                Arrays.asList("Privacy Policy", "shared list"), Arrays.asList(null, null));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(8, text.getSpanStart(links[0]));
    }

    /**
     * Reads the consent state the app keeps in its privacy preferences; 0 when nothing has been
     * stored yet.
     */
    private int stored() {
        return context.getSharedPreferences("privacy_policy_alert", 0).getInt("privacy_policy_alert_should_agree", 0);
    }
}
