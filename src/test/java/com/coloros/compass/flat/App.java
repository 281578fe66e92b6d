package com.coloros.compass.flat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import host.StartProgram;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives the app in tests as the start does: launcher intent, then taps on texts. */
final class App {
    private App() {
    }

    static ActivityController<FlatCompass> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), FlatCompass.class.getName());
        ActivityController<FlatCompass> controller = Robolectric.buildActivity(FlatCompass.class, launcher).setup();
        idle();
        return controller;
    }

    static FlatCompass launchAgreed() {
        ActivityController<FlatCompass> controller = launch();
        tap("Agree and continue");
        return controller.get();
    }

    static void tap(String text) {
        StartProgram.find(text).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
