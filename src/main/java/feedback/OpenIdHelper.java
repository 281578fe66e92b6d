/*
 * Polls IdProvider.getId on a one-thread scheduled executor until it returns a non-empty id or the
 * attempt limit is passed, then stops the executor and calls the listener's onSuccess or onError.
 * The attempt count and the current executor are static state shared by every poll. Each
 * IdFetchTask remembers the executor it was scheduled on and does nothing once that executor is no
 * longer the current one. This is how restart, which resets the count, stops the old executor and
 * starts a new one, keeps an earlier poll from reporting.
 */
package feedback;

import com.coloros.compass.flat.CompassApplication;

import app.altitude.Logger;

import identity.IdProvider;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class OpenIdHelper {
    public static final OpenIdHelper instance = new OpenIdHelper();
    public static int attemptCount = 0;
    public static volatile ScheduledExecutorService executor = null;
    private static final long POLL_INTERVAL_MS = 200;
    private static final int MAX_ATTEMPTS = 20;
    private static final String TAG = "OpenHelper";

    public static final int getAttemptCount() {
        return OpenIdHelper.attemptCount;
    }

    public static final void setAttemptCount(int i) {
        OpenIdHelper.attemptCount = i;
    }

    public static final void stopExecutor(OpenIdHelper openIdHelper) {
        openIdHelper.shutdownExecutor();
    }

    /**
     * Runs the first attempt at once and then every 200 ms. It does not touch attemptCount, so
     * restart resets the count before calling it.
     */
    public final void startPolling(IdListener listener) {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
        executor = newScheduledThreadPool;
        if (newScheduledThreadPool != null) {
            newScheduledThreadPool.scheduleAtFixedRate(new IdFetchTask(listener, newScheduledThreadPool), 0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Setting executor to null makes a task that is still running see that its owner no longer
     * matches, so it stops before changing shared state.
     */
    public final void shutdownExecutor() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public final void restart(IdListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        setAttemptCount(0);
        // The old executor is shut down before the new one is stored, so its tasks fail the owner
        // check instead of counting attempts against the new poll.
        shutdownExecutor();
        startPolling(listener);
    }

    // 定义回调接口
    public interface IdListener {
        void onSuccess(String id);

        void onError(String error);
    }

    // 任务类
    public static final class IdFetchTask implements Runnable {
        /**
         * Held weakly, so polling does not keep the listener alive; once it is collected, each
         * tick returns without doing anything.
         */
        public WeakReference<IdListener> listenerRef;
        /**
         * The executor of this poll. Once restart has replaced it, the task leaves the shared
         * state alone.
         */
        public final ScheduledExecutorService owner;

        public IdFetchTask(IdListener listener, ScheduledExecutorService owner) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            listenerRef = new WeakReference<>(listener);
            this.owner = owner;
        }

        @Override
        public void run() {
            try {
                IdListener listener = listenerRef.get();
                // Skips the tick when the listener is gone or this poll has been replaced.
                if (listener != null && owner == executor) {
                    setAttemptCount(getAttemptCount() + 1);
                    // Ticks run at 0, 200, … ms, so the 21st tick, at about 4000 ms, is the first
                    // to exceed 20 and report a timeout.
                    if (getAttemptCount() > MAX_ATTEMPTS) {
                        stopExecutor(instance);
                        Logger.error(TAG, "ScheduledExecutor get id time out");
                        // 调用错误回调
                        listener.onError("Time out");
                    } else {
                        String id = IdProvider.getId(CompassApplication.getInstance());
                        // A null id throws here. The catch below logs it and the tick counts as a
                        // failed attempt.
                        Intrinsics.checkNotNull(id);
                        if (owner != executor) {
                            // restart replaced this poll during the fetch.
                            return;
                        }
                        if (id.length() > 0) {
                            // Pushing the count past the limit and stopping the executor before
                            // the callback ends this poll, so no later tick reports a second
                            // result.
                            setAttemptCount(MAX_ATTEMPTS + 1);
                            stopExecutor(instance);
                            // 调用成功回调
                            listener.onSuccess(id);
                            Logger.debug(TAG, "ScheduledExecutor get id success");
                        } else {
                            Logger.warn(TAG, "ScheduledExecutor, get id is empty");
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "ScheduledExecutor error " + e.getMessage());
            }
        }
    }

}
