package app.coroutines

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Holds the main-thread dispatcher, built on an asynchronous [Handler] for the main looper.
 */
abstract class MainDispatcherHolder {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null
        // null when the handler or its dispatcher cannot be created
        @JvmField
        val dispatcher: MainCoroutineDispatcher? = runCatching {

            // A failure building the handler or dispatcher, including a missing createAsync
            // method, is caught here and leaves the dispatcher null.
            HandlerContext(createAsyncHandler(Looper.getMainLooper(), true))
        }.getOrNull()




        @JvmStatic
        fun createAsyncHandler(looper: Looper, async: Boolean): Handler {
            // Only the async branch calls createAsync; with false a plain Handler is built on the
            // given looper.
            return if (async) {
                // Handler.createAsync is looked up reflectively
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                Handler(looper)
            }
        }
    }
}
