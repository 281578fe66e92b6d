/*
 * Application entry point that records itself as the global instance, loads a typeface and an
 * enabled flag on a priority thread pool, and sets up analytics. Only in the main process does it
 * also stop the responsive UI helper from using system UI and tie sensor registration to activity
 * lifecycle. There, activities implementing SensorListener register on create and on resume, and
 * unregister on pause. On the most severe memory trim it asks Canvas to free its caches through
 * reflection.
 */
package com.coloros.compass.flat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import app.altitude.CompassState;
import app.altitude.DeviceUtils;
import app.altitude.Logger;
import app.executor.PriorityThreadPool;
import feedback.FeedbackChannelHolder;
import compass.level.SensorListener;
import responsive.ui.ResponsiveUIUtils;

import java.lang.reflect.Method;

public class CompassApplication extends Application {
  public static CompassApplication instance;
  /**
   * Filled asynchronously by loadTypeface, so readers can see null until that task has run.
   */
  public static Typeface typeface;
  /**
   * Likewise false until loadEnabled has run on the pool.
   */
  public static boolean enabled;
  public static String statementDialogTag = "user_statement_dialog";

  public static String getStatementDialogTag() {
    return statementDialogTag;
  }

  public static CompassApplication getInstance() {
    return instance;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static Typeface getTypeface() {
    return typeface;
  }

  public static void loadTypeface() {
    typeface = DeviceUtils.getRobotoMediumTypeface();
  }

  public static void loadEnabled() {
    enabled = DeviceUtils.isTowerEnabled();
  }

  public static void setStatementDialogTag(String tag) {
    statementDialogTag = tag;
  }

  public final void initAnalytics(boolean initDC) {
    FeedbackChannelHolder.INSTANCE.getChannel().init(this, initDC);
  }

  /**
   * Either of the two package-named processes counts as main; any other process name, including
   * null, returns false.
   */
  public final boolean isMainProcess() {
    String mainProcessName = "com.coloros.compass2";
    String processName = Application.getProcessName();
    Logger.debug("CompassApplication", "processName " + processName);
    return TextUtils.equals(mainProcessName, processName) ||
        TextUtils.equals("com.coloros.compass", processName);
  }

  @Override
  public void onCreate() {
    // Set first so that the tasks and callbacks started below can already read the instance.
    instance = this;
    PriorityThreadPool.getInstance()
        .executeWithPriority(CompassApplication::loadTypeface, PriorityThreadPool.Priority.HIGH);
    PriorityThreadPool.getInstance()
        .executeWithPriority(CompassApplication::loadEnabled, PriorityThreadPool.Priority.HIGH);
    // initAnalytics receives true only in the main process and false in every other process.
    if (isMainProcess()) {
      initAnalytics(true);
      ResponsiveUIUtils.obtainInstance().setUseSystemUi(false);

      registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          if (activity instanceof SensorListener) {
            // Registering on both create and resume lets an activity register again after a pause
            // has unregistered it.
            CompassState.getInstance().registerSensor((SensorListener) activity, getApplicationContext());
          }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
          if (activity instanceof SensorListener) {
            CompassState.getInstance().unregisterSensor();
          }
        }

        @Override
        public void onActivityResumed(Activity activity) {
          if (activity instanceof SensorListener) {
            CompassState.getInstance().registerSensor((SensorListener) activity, getApplicationContext());
          }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
      });
    } else {
      initAnalytics(false);
    }
    // super.onCreate runs only after all the setup above.
    super.onCreate();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    Logger.debug("CompassApplication", "onTrimMemory: " + level);
    // Acts only at TRIM_MEMORY_COMPLETE or above; lower levels are just logged.
    if (level >= TRIM_MEMORY_COMPLETE) {
      try {
        // Calls hidden static Canvas methods by reflection; any exception, such as a missing
        // method, is logged and the app continues.
        @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.graphics.Canvas");
        @SuppressLint("DiscouragedPrivateApi") Method freeCaches = clazz.getDeclaredMethod("freeCaches");
        freeCaches.invoke(null);
        @SuppressLint("DiscouragedPrivateApi") Method freeTextLayoutCaches = clazz.getDeclaredMethod("freeTextLayoutCaches");
        freeTextLayoutCaches.invoke(null);
      } catch (Exception e) {
        Logger.debug("CompassApplication", "onTrimMemory Exception: " + e.getMessage());
      }
    }
  }
}
