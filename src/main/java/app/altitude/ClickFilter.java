/*
 * Throttles taps: isFastClick returns true when called within 450 ms of the last accepted call,
 * and only an accepted call updates the stored time.
 */
package app.altitude;

import android.os.SystemClock;

public abstract class ClickFilter {
    private static long lastRequestTime;

    public static boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        long elapsed = Math.abs(currentTime - lastRequestTime);
        long thresholdMs = 450L;
        if (elapsed > thresholdMs) {
            lastRequestTime = currentTime;
        } else {
            return true;
        }
        return false;
    }
}
