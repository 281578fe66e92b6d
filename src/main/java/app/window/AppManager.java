/*
 * Keeps a static stack of activities that callers register and remove, logging each class name,
 * and sets the display cutout mode on a window from API 30 on. The stack is created on the first
 * addActivity and is shared by every instance; getInstance creates the single instance on first
 * use under the class lock.
 */
package app.window;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Window;

import java.util.Stack;

public class AppManager {
    public static Stack<Activity> activities;
    public static AppManager instance;

    public static void enableCutoutMode(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            window.getAttributes().layoutInDisplayCutoutMode = 3;
        }
    }

    public static Stack<Activity> getActivities() {
        return activities;
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Log.d("AppManager", "addActivity: activity = " + activity.getClass().getName());
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * Only removes the activity from the stack; it does not call finish on it.
     */
    public void finishActivity(Activity activity) {
        Log.d("AppManager", "finishActivity: activity = " + activity.getClass().getName());
        activities.remove(activity);
    }
}
