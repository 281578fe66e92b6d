package com.coloros.compass.flat;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassApplicationTest {
    @Test
    public void onCreateSetsInstanceAndRegistersLifecycleCallbacksInMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CompassApplication.getInstance());
        assertTrue(((CompassApplication) app).isMainProcess());
        List<Application.ActivityLifecycleCallbacks> callbacks =
                ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.size() >= 1);
    }
}
