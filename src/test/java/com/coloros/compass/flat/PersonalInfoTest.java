/*
 * Checks the personal-information screens against collection rows in the Room database, and checks
 * the CollectionHandler rules that map preference keys, mask contact data and type brand data. The
 * first test stores an old location row, launches the app, opens the list and then a detail page,
 * and changes the time range from its popup. summaries polls because the counts arrive from a
 * query after the page is shown.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import androidx.preference.Preference;

import collectionhandler.CollectionData;
import collectionhandler.CollectionHandler;

import com.coloros.compass.database.AppDatabase;

import compass.level.PersonalInfoDetailFragment;

import host.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Test
    public void aLocationFixIsCountedInTheLatitudeLongitudeDetailOnlyOverTheChosenRange() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A fix collected 20 days before this start (Room writes off the main thread).
        CollectionData earlier = new CollectionData();
        earlier.setType(0);
        earlier.setTime(System.currentTimeMillis() - Duration.ofDays(20).toMillis());
        earlier.setContent("48.858,2.294");
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.factory.getInstance(RuntimeEnvironment.getApplication()).collectionDao().insert(earlier);
            return null;
        }).get();
        FlatCompass main = App.launchAgreed();
        // Half a second of real time for the work the launch starts.
        Thread.sleep(500);

        PersonalInfoDetailFragment latitude = detail(main, "Latitude and longitude");
        assertEquals("Latitude and longitude", App.title(latitude.getActivity()));
        // One row counts in the first range while the inserted row is 20 days old, so the counted
        // row is not that one. Picking the popup's second item, shown as "Last month", brings the
        // count to 2.
        assertEquals("Collected 1 times ***********", summaries(latitude, "/"));
        App.tap("Last 7 days");
        shadowOf((ListView) latitude.intervalPopup.getContentView()).performItemClick(1);
        App.idle();
        assertNotNull(StartProgram.find("Last month"));
        assertEquals("Collected 2 times ***********", summaries(latitude, "Collected 1 times"));

        // Device brand shows "/" for the count, the very text summaries waits past, so this read
        // takes the full 2 s wait before returning "/ /".
        assertEquals("/ /", summaries(detail(main, "Device brand"), "/"));
    }

    @Test
    public void collectionRulesMaskAndMapKeys() {
        assertEquals(0, CollectionHandler.getPreferenceType("preferences_latitude_longitude"));
        assertEquals(10, CollectionHandler.getPreferenceType("preferences_contact_utill"));
        assertEquals(11, CollectionHandler.getPreferenceType("preferences_category_appnews_back"));
        // A key the handler does not know maps to -1.
        assertEquals(-1, CollectionHandler.getPreferenceType("unknown"));
        assertEquals("***********", CollectionHandler.makeContactData("someone@example.org").getContent());
        // The open id content is 64 characters long for a 4-character id.
        assertEquals(64, CollectionHandler.makeOpenIdData("id-1").getContent().length());
        assertEquals(2, (int) CollectionHandler.makeBrandData("brand").getType());
    }

    /** The item's detail, opened from the list as a user does. */
    private static PersonalInfoDetailFragment detail(FlatCompass main, String item) throws Exception {
        // Starts the list from the main screen, builds it from the started intent, taps the item
        // and builds the detail activity from the intent that tap started, returning its fragment.
        CollectPersonalInfoNewActivity.Launcher.start(main);
        CollectPersonalInfoNewActivity list = Robolectric.buildActivity(CollectPersonalInfoNewActivity.class,
                App.started(CollectPersonalInfoNewActivity.class)).setup().get();
        App.idle();
        assertEquals("Personal information collected", App.title(list));
        App.tap(item);
        Intent intent = App.started(CollectPersonalInfoDetailActivity.class);
        return Robolectric.buildActivity(CollectPersonalInfoDetailActivity.class, intent).setup().get().collectPersionalinfoDetailFragment;
    }

    /** The count and content, once the query has answered with a count other than before (up to 2 s). */
    private static String summaries(PersonalInfoDetailFragment fragment, String before) throws Exception {
        Preference times = fragment.collectionPref;
        // Loops up to 40 × 50 ms, 2 s, while the count summary still equals before; the content
        // summary is read as it stands at that point.
        for (int i = 0; i < 40 && before.contentEquals(times.getSummary()); i++) {
            Thread.sleep(50);
            App.idle();
        }
        return times.getSummary() + " " + fragment.newsDesPref.getSummary();
    }
}
