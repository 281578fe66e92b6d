/*
 * Launches the app's launcher activity in a Robolectric JUnit run and reports what is on screen.
 * start resolves the MAIN/LAUNCHER activity of the app's own package and sets it up. Then, once at
 * the start and again after each tap named in the click property, settle runs the main looper,
 * prints every window's visible texts and draws them into one PNG. roots orders the window
 * manager's views bottom to top, and both the dump and find rely on that order. find is public, so
 * tests such as SettingsTest can look up a view by its text.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, its host here: the application from the manifest, then
 * the launcher activity from the MAIN/LAUNCHER intent. Prints the texts on screen and writes
 * target/screenshot.png. -Dclick="A,B" taps the views showing those texts in turn, as a user would.
 * Run: mvn -q test -Dtest=StartProgram [-Dclick=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app, so another installed app's launcher cannot be
        // picked.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken; with no launcher activity in the manifest, get(0) throws
        // IndexOutOfBoundsException.
        Class<? extends Activity> activity = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so the activity's window is
        // in the window manager before settle reads it.
        Robolectric.buildActivity(activity, launcher.setClassName(RuntimeEnvironment.getApplication(), activity.getName())).setup();
        settle();
        // With no click property the split gives one empty string, which the isEmpty check skips,
        // as it skips the empty middle of "A,,B"; a text containing a comma cannot be tapped.
        for (String text : System.getProperty("click", "").split(",")) {
            if (!text.isEmpty()) {
                System.out.println("== tap \"" + text + "\"");
                find(text).performClick();
                settle();
            }
        }
    }

    private static void settle() throws Exception {
        // Runs main-looper tasks due within two seconds of simulated time, so posted and delayed
        // work finishes before the dump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== screen");
        Bitmap shot = null;
        for (View root : roots()) {
            print(root);
            // A window not yet laid out (zero width or height) is printed but not drawn.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // The first drawn window fixes the bitmap size, and black fills whatever later
                // windows leave uncovered.
                if (shot == null) {
                    shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    shot.eraseColor(Color.BLACK);
                }
                Canvas canvas = new Canvas(shot);
                // Each later window is centred on the first: a 1080x2400 base and a 900x600 dialog
                // give offsets of 90 and 900; a larger window gets negative offsets and is
                // clipped.
                canvas.translate((shot.getWidth() - root.getWidth()) / 2f, (shot.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
            }
        }
        if (shot != null) {
            // The path is relative to the working directory, so the target folder must exist; each
            // settle overwrites the previous shot.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * The windows bottom to top, as the window manager stacks them: an activity's windows in the
     * order the activities came, and within one activity its own window below its dialogs.
     */
    public static List<View> roots() {
        // Reads WindowManagerGlobal's private parallel lists by reflection; index i in mViews and
        // in mParams describes the same window.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            order.add(i);
        }
        // Keys are the owning activity window's index, then the window type. Example: activity
        // window 0 (type 1) and its dialog at index 2 (type 2) both key on owner 0 and sort 0 then
        // 2, ahead of a second activity at index 1. List.sort is stable, so equal keys keep their
        // insertion order.
        order.sort(Comparator.<Integer>comparingInt(i -> owner(params, i)).thenComparingInt(i -> params.get(i).type));
        List<View> stacked = new ArrayList<>();
        order.forEach(i -> stacked.add(views.get(i)));
        return stacked;
    }

    /** The index of the activity window that the window at i belongs to (itself if none). */
    private static int owner(List<WindowManager.LayoutParams> params, int i) {
        for (int j = 0; j < params.size(); j++) {
            // A window belongs to the first base-application window that holds the same token; a
            // null token never matches, so that window keys on its own index.
            if (params.get(j).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && params.get(i).token != null && params.get(j).token == params.get(i).token) {
                return j;
            }
        }
        return i;
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, and empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view showing the text (or its nearest clickable parent), in the topmost window that has one. */
    public static View find(String text) {
        // Searches from the top window down, so a dialog wins over the page beneath it.
        for (int i = roots().size() - 1; i >= 0; i--) {
            View view = find(roots().get(i), text);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalStateException("nothing on screen shows \"" + text + "\"");
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match exactly, character for character.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View hit = view;
            // Climbs to the nearest clickable ancestor, such as a row holding the label; if none
            // is clickable, the label itself is returned.
            while (!hit.isClickable() && hit.getParent() instanceof View) {
                hit = (View) hit.getParent();
            }
            return hit.isClickable() ? hit : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first in child order, so the first match in layout order wins.
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
