/*
 * Reads boolean settings from one private preferences file, and returns the caller's default
 * instead of failing when no context is given.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public abstract class FeedbackPrefs {

    private static final String FILE = "feedback_sp";

    public static final SharedPreferences getPrefs(Context context) {
        return context == null ? null
                : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * With a null context, getPrefs returns null and defValue is returned unchanged.
     */
    public static final boolean getFeedbackBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getPrefs(context);
        return sp != null ? sp.getBoolean(key, defValue) : defValue;
    }
}
