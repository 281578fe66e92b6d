/*
 * Walks from the agreed main screen through settings to About, checking the About title and
 * version text. It then checks that the licence screen's text contains the Apache 2.0 heading.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void aboutShowsTheVersionAndTheOpenSourceLicences() throws Exception {
        App.openSettings();
        App.tap("About Compass");
        // Robolectric records the activity start without launching it, so the test builds About
        // itself from the recorded intent.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, App.started(AboutActivity.class)).setup().get();
        assertEquals("About Compass", App.title(about));
        assertEquals("Version 1.0.0", about.binding.appVersion.getText().toString());

        App.tap("Open source licences");
        OpenSourceActivity licences = Robolectric.buildActivity(OpenSourceActivity.class, App.started(OpenSourceActivity.class)).setup().get();
        assertTrue(licences.binding.tvSource.getText().toString().contains("Apache License, Version 2.0"));
    }
}
