/*
 * Opens the privacy policy from settings and follows two of its links. The save link must leave
 * exactly one saved policy in Downloads and offer to view it; the other link must show the
 * third-party list. The Downloads provider is registered under the media store authority, so the
 * app's writes and the test's reads share one table. Links are tapped by calling the ClickableSpan
 * over the link's text directly, and views are found by walking the view tree for their text.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Test
    public void theSaveLinkReplacesTheSavedPolicyInDownloadsAndOffersToViewIt() throws Exception {
        PersonalInfoActivity policy = openPolicy();
        Robolectric.buildContentProvider(Downloads.class).create(MediaStore.AUTHORITY);
        ContentValues earlier = new ContentValues();
        earlier.put("_display_name", "Compass Privacy Policy");
        earlier.put("mime_type", "text/plain");
        // An earlier saved copy under the same name. The save must replace it rather than add a
        // second row, which findSaved's count of 1 checks.
        policy.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, earlier);
        tapLink(policy, "Save this policy");
        // The file is written off the main thread; the snack bar comes once it is closed.
        View snack = null;
        // Up to 100 × 50 ms, 5 s. find throws until the snack bar exists, and each pass idles the
        // main looper so the save's posted result can run.
        for (int i = 0; i < 100 && snack == null; i++) {
            Thread.sleep(50);
            App.idle();
            try {
                snack = host.StartProgram.find("Saved to Downloads");
            } catch (IllegalStateException notYet) {
                snack = null;
            }
        }
        Uri saved = findSaved(policy.getContentResolver());
        String text;
        try (InputStream in = policy.getContentResolver().openInputStream(saved)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(text.contains("Compass Privacy Policy"));
        assertTrue(text.contains("Thank you for using Compass."));
        assertNotNull(snack);
        assertNotNull(host.StartProgram.find("View"));
    }

    private static Uri findSaved(ContentResolver media) {
        try (Cursor row = media.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[] {"_id"},
                "_display_name LIKE ? AND mime_type = ?", new String[] {"Compass Privacy Policy%", "text/plain"}, null)) {
            assertEquals(1, row.getCount());
            return row.moveToFirst()
                    ? ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, row.getLong(0)) : null;
        }
    }

    @Test
    public void theSharedListLinkShowsTheThirdPartyList() throws Exception {
        tapLink(openPolicy(), "third-party sharing list");
        ThirdInfoShareNewActivity list = Robolectric.buildActivity(ThirdInfoShareNewActivity.class,
                App.started(ThirdInfoShareNewActivity.class)).setup().get();
        App.idle();
        assertEquals("Third-party sharing list", App.title(list));
        // Reads every text in the container, so the date and the closing line may sit in any child
        // view.
        assertTrue(text(list.findViewById(R.id.container)).contains("Updated: 2023"));
        assertTrue(text(list.findViewById(R.id.container)).contains("Nothing else is shared."));
    }

    private static PersonalInfoActivity openPolicy() throws Exception {
        // Settings, then Privacy, then Privacy Policy; each activity is built from the intent the
        // step before it started.
        App.openSettings();
        App.tap("Privacy");
        Robolectric.buildActivity(PrivacyActivity.class, App.started(PrivacyActivity.class)).setup();
        App.idle();
        App.tap("Privacy Policy");
        PersonalInfoActivity policy = Robolectric.buildActivity(PersonalInfoActivity.class,
                App.started(PersonalInfoActivity.class)).setup().get();
        App.idle();
        return policy;
    }

    /** A tap on the link with this text, as LinkMovementMethod hands it to the link's span. */
    private static void tapLink(PersonalInfoActivity policy, String link) throws Exception {
        TextView view = find(policy.findViewById(R.id.container), link);
        Spanned text = (Spanned) view.getText();
        // The first occurrence of the link text picks the span. getSpans returns the spans
        // overlapping that range, and the first of them is clicked.
        int at = text.toString().indexOf(link);
        Thread.sleep(850);
        text.getSpans(at, at + link.length(), ClickableSpan.class)[0].onClick(view);
        App.idle();
    }

    /**
     * Depth-first: the first TextView whose text contains the string is returned, or null when
     * none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Every TextView's text in tree order, each followed by a newline.
     */
    private static String text(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
