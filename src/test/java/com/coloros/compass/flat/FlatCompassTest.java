/*
 * Launches the app with consent given and checks the two-tab main screen, the switch to the level
 * tab and the settings menu item. The density is compared before and after the launch, so
 * launching must leave the app's display configuration as it found it.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;


import compass.level.LevelInstrumentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FlatCompassTest {
    @Test
    public void agreedStartShowsBothTabsSwitchesToLevelAndOpensSettings() throws Exception {
        int density = RuntimeEnvironment.getApplication().getResources().getConfiguration().densityDpi;
        FlatCompass activity = App.launchAgreed();
        assertEquals(density, RuntimeEnvironment.getApplication().getResources().getConfiguration().densityDpi);
        assertEquals(View.VISIBLE, activity.navigationView.getVisibility());
        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals(0, activity.viewPager.getCurrentItem());

        // The tab click has to move the pager to page 1, select the level item in the navigation
        // and resume the level fragment with its vertical direction view.
        activity.levelTab.performClick();
        App.idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.id.tab_level, activity.navigationView.getSelectedItemId());
        LevelInstrumentFragment level = activity.levelFragment;
        assertTrue(level.isResumed());
        assertNotNull(level.getView().findViewById(R.id.direction_vertical));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_setting));
        // The settings item starts SettingActivity for a result, with request code 888.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(888, started.requestCode);
    }
}
