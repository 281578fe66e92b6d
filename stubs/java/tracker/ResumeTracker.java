package tracker;

import android.app.Activity;

import app.altitude.Logger;

/** Stand-in for the maker's page-resume analytics: it logs the resumed page. */
public class ResumeTracker {
    public static void track(Activity activity) {
        Logger.info("ResumeTracker", "resumed " + activity.getClass().getSimpleName());
    }
}
