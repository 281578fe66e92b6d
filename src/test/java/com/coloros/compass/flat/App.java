package com.coloros.compass.flat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import app.altitude.CompassState;

import host.StartProgram;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** Drives the app in tests as the start does: launcher intent, then taps on texts. */
final class App {
    private App() {
    }

    /** The phone's orientation, magnetic-field, gravity and pressure sensors. */
    static void addSensors() {
        // Robolectric starts with no sensors, and getDefaultSensor returns null for a type until
        // it is added here. Tests that sense must call this first.
        for (int type : new int[] {Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GRAVITY, Sensor.TYPE_PRESSURE}) {
            shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(type));
        }
    }

    static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Sends a reading of the sensor to the app, once CompassState listens (it registers on a worker). */
    static void sense(int type, float... values) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart, about 2 s in all. After that the event is sent
        // anyway and may reach no listener.
        for (int i = 0; i < 100 && !shadowOf(sensorManager()).hasListener(CompassState.getInstance()); i++) {
            Thread.sleep(20);
        }
        Sensor sensor = sensorManager().getDefaultSensor(type);
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build(), sensor);
        // Runs the main-thread work that the listener posted, before the caller asserts.
        idle();
    }

    static ActivityController<FlatCompass> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), FlatCompass.class.getName());
        ActivityController<FlatCompass> controller = Robolectric.buildActivity(FlatCompass.class, launcher).setup();
        idle();
        return controller;
    }

    static FlatCompass launchAgreed() throws InterruptedException {
        ActivityController<FlatCompass> controller = launch();
        tap("Agree and continue");
        return controller.get();
    }

    /** The agreed main screen's menu, then its settings entry. */
    static SettingActivity openSettings() throws InterruptedException {
        FlatCompass main = launchAgreed();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.item_setting));
        // Selecting the menu item only records the start. Building from that intent is the visible
        // settings page.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
        idle();
        return settings;
    }

    /** A user's tap: not sooner than 0.85 s after the last, which the app's fast-click filters allow. */
    static void tap(String text) throws InterruptedException {
        Thread.sleep(850);
        StartProgram.find(text).performClick();
        idle();
    }

    /** The latest activity start for the class, among the starts not yet taken. */
    static Intent started(Class<?> activity) {
        Intent found = null;
        // Drains every pending start, so starts of other classes are dropped too. A second call
        // finds nothing. Returns null when no start matches.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /** As started, for a start that comes after work off the main thread (up to 5 s). */
    static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        Intent found = null;
        // 100 rounds of 50 ms. Each round also advances the main looper's clock by 600 ms through
        // idle. Returns null if nothing starts.
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(50);
            idle();
            found = started(activity);
        }
        return found;
    }

    /** The title that the screen's toolbar shows. */
    static String title(Activity screen) {
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    static void idle() {
        // Runs every main-looper task due within the next 600 ms of looper time, including delayed
        // posts up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
