/*
 * Sends a feedback from the settings page and checks the stored collection rows, then checks that
 * the page closes on its close broadcast. Rows are read from the Room database on a separate
 * thread. The test polls because the send stores the rows asynchronously. find locates the form's
 * fields by their hint among the window's touchable views.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import collectionhandler.CollectionData;

import com.coloros.compass.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void aSentFeedbackIsStoredAndTheCloseBroadcastEndsThePage() throws Exception {
        App.openSettings();
        App.tap("Feedback");
        FeedBackMultiProcessActivity page = Robolectric.buildActivity(FeedBackMultiProcessActivity.class,
                App.awaitStarted(FeedBackMultiProcessActivity.class)).setup().get();
        App.idle();
        ((EditText) find(page, "Feedback")).setText("The needle sticks");
        ((EditText) find(page, "Contact")).setText("me@example.org");
        App.tap("Send");

        // Polls up to 40 times at 50 ms, about 2 s, until the feedback text row appears; the other
        // rows are read once, after it.
        List<CollectionData> feedback = rows(11);
        for (int i = 0; i < 40 && feedback.isEmpty(); i++) {
            Thread.sleep(50);
            feedback = rows(11);
        }
        assertEquals("The needle sticks", feedback.get(0).getContent());
        // The contact is stored masked as eleven asterisks, not as typed. Type 2 is the type
        // makeBrandData gives its rows, and exactly one such row is expected.
        assertEquals("***********", rows(10).get(0).getContent());
        assertEquals(1, rows(2).size());

        // The page stays open after the send; only the broadcast below finishes it.
        assertFalse(page.isFinishing());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("oplus.intent.action.CLOSE_FEEDBACK_MULTI_PROCESS_ACTIVITY"));
        App.idle();
        assertTrue(page.isFinishing());
    }

    private static View find(FeedBackMultiProcessActivity page, String hint) {
        for (View view : page.getWindow().getDecorView().getTouchables()) {
            if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
                return view;
            }
        }
        // When no field has that hint, the test fails with the hint as the message.
        throw new IllegalStateException(hint);
    }

    /** The stored rows of a type, read off the main thread as Room requires. */
    private static List<CollectionData> rows(int type) throws InterruptedException {
        List<CollectionData> rows = new ArrayList<>();
        Thread reader = new Thread(() -> {
            try {
                rows.addAll(AppDatabase.factory.getInstance(RuntimeEnvironment.getApplication())
                        .collectionDao().queryByTypeAndTime(type, 0, Long.MAX_VALUE));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        reader.start();
        // join waits for the query and makes the reader's additions visible to this thread before
        // the list is returned. If the query throws, the reader thread ends and the list comes
        // back empty.
        reader.join();
        return rows;
    }
}
