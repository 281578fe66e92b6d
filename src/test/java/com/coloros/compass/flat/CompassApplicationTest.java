/*
 * Checks that, in the main process, the application is the singleton instance. It checks that the
 * launched compass activity becomes CompassState's sensor listener and that the sensors get
 * registered on CompassState's worker. Pausing must then clear the listener and unregister them,
 * including when the pause happens before the worker has registered them.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.altitude.CompassState;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CompassApplicationTest {
    @Test
    public void inTheMainProcessTheShownActivityGetsTheSensorsUntilItPauses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CompassApplication.getInstance());
        assertTrue(((CompassApplication) app).isMainProcess());
        App.addSensors();
        ActivityController<FlatCompass> controller = App.launch();
        assertSame(controller.get(), CompassState.getInstance().mCompassSensorListener);
        // Registration happens on a worker thread, so the test polls, up to 100 times at 20 ms,
        // about 2 s, before asserting.
        for (int i = 0; i < 100 && !shadowOf(App.sensorManager()).hasListener(CompassState.getInstance()); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(App.sensorManager()).hasListener(CompassState.getInstance()));

        controller.pause();
        assertNull(CompassState.getInstance().mCompassSensorListener);
        awaitSensorWorker();
        assertFalse(shadowOf(App.sensorManager()).hasListener(CompassState.getInstance()));

        // A pause that comes before the worker has registered the sensors leaves none registered.
        CountDownLatch busy = new CountDownLatch(1);
        // The latch keeps this task running until after the pause below.
        CompassState.getInstance().mSensorExecutor.submit(() -> {
            busy.await();
            return null;
        });
        controller.resume();
        controller.pause();
        busy.countDown();
        awaitSensorWorker();
        assertFalse(shadowOf(App.sensorManager()).hasListener(CompassState.getInstance()));
    }

    private static void awaitSensorWorker() throws Exception {
        // Submitting an empty task and waiting on its Future returns once the executor reaches it;
        // the test relies on that to mean earlier sensor tasks have finished.
        CompassState.getInstance().mSensorExecutor.submit(() -> { }).get();
    }
}
