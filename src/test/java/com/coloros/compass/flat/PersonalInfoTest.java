package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.preference.Preference;

import collectionhandler.CollectionHandler;

import compass.level.PersonalInfoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Test
    public void aLocationFixIsCountedInTheLatitudeLongitudeDetailOnly() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FlatCompass main = App.launchAgreed();
        Thread.sleep(500);
        assertEquals("Collected 1 times ***********", detail(main, "Latitude and longitude"));
        assertEquals("/ /", detail(main, "Device brand"));
    }

    @Test
    public void collectionRulesMaskAndMapKeys() {
        assertEquals(0, CollectionHandler.getPreferenceType("preferences_latitude_longitude"));
        assertEquals(10, CollectionHandler.getPreferenceType("preferences_contact_utill"));
        assertEquals(11, CollectionHandler.getPreferenceType("preferences_category_appnews_back"));
        assertEquals(-1, CollectionHandler.getPreferenceType("unknown"));
        assertEquals("***********", CollectionHandler.makeContactData("someone@example.org").getContent());
        assertEquals(64, CollectionHandler.makeOpenIdData("id-1").getContent().length());
        assertEquals(2, (int) CollectionHandler.makeBrandData("brand").getType());
    }

    /** The item's detail, opened from the list as a user does, once its query has answered. */
    private static String detail(FlatCompass main, String item) throws Exception {
        CollectPersonalInfoNewActivity.Launcher.start(main);
        Robolectric.buildActivity(CollectPersonalInfoNewActivity.class, App.started(CollectPersonalInfoNewActivity.class)).setup();
        App.idle();
        App.tap(item);
        Intent intent = App.started(CollectPersonalInfoDetailActivity.class);
        CollectPersonalInfoDetailActivity detail = Robolectric.buildActivity(CollectPersonalInfoDetailActivity.class, intent).setup().get();
        PersonalInfoDetailFragment fragment = detail.collectPersionalinfoDetailFragment;
        Preference times = fragment.collectionPref;
        // "/" until the query answers with a count (up to 2 s; an item with nothing stays "/").
        for (int i = 0; i < 40 && "/".contentEquals(times.getSummary()); i++) {
            Thread.sleep(50);
            App.idle();
        }
        return times.getSummary() + " " + fragment.newsDesPref.getSummary();
    }
}
