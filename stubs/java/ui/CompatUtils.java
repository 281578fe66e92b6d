package ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** Stand-in for the maker's dark-mode helper. */
public class CompatUtils {
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the system may darken the view on its own in dark mode. */
    public static void setViewFlag(View view, boolean forceDarkAllowed) {
        if (view != null) {
            view.setForceDarkAllowed(forceDarkAllowed);
        }
    }
}
