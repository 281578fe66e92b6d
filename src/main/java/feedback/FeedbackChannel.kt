package feedback

import android.app.Activity
import android.content.Context

/**
 * The feedback page's entry point: set up once at start, then opened from settings.
 */
interface FeedbackChannel {
    /**
     * Must be called before startFeedback.
     */
    fun init(context: Context, checkNetwork: Boolean)

    /**
     * Nullable because callers pass a fragment's activity, which is null once detached.
     */
    fun startFeedback(activity: Activity?)

    fun setRequestListenerEnabled(enabled: Boolean)
}
