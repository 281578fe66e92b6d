/*
 * Makes an activity's status bar transparent with content laid out beneath it, then, on some OS
 * versions, picks the bar's icon style from dark mode and a boolean resource.
 */
package app.window;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import ui.CompatUtils;
import app.resid.BoolIds;
import app.version.OsVersionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StatusBarUtils {

    public static final StatusBarUtils INSTANCE = new StatusBarUtils();

    public static final void setTransparentStatusBar(Activity mActivity) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Window window = mActivity.getWindow();
        View decorView = mActivity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        // Replaces every existing system UI flag with the layout-fullscreen flag; the value read
        // back two lines later starts from this.
        decorView.setSystemUiVisibility(1024);
        window.setStatusBarColor(0);
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int oSVersion = OsVersionUtils.getOsVersion();
        boolean isStatusWhite = mActivity.getResources().getBoolean(BoolIds.is_status_white);
        // Versions 6 and up, or 0, also draw system bar backgrounds. Dark mode clears the light
        // flags; otherwise the light-status-bar flag is set unless is_status_white is true, in
        // which case the layout-stable flag is added instead.
        if (oSVersion >= 6 || oSVersion == 0) {
            window.addFlags(Integer.MIN_VALUE);
            // -8209 clears the light status bar and light navigation bar flags
            decorView.setSystemUiVisibility(CompatUtils.isDarkMode(mActivity) ? systemUiVisibility & -8209 : !isStatusWhite ? systemUiVisibility | 8192 : systemUiVisibility | 256);
        }
    }
}
