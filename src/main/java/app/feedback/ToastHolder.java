/*
 * Keeps one static Toast slot that callers share and replace.
 */
package app.feedback;

import android.widget.Toast;

/**
 * 全局单例的 Toast
 */
public abstract class ToastHolder {

    public static Toast toast;

}
