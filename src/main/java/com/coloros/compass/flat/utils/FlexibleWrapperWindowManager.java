/*
 * Wraps the platform flexible-window API behind one lazily created shared instance, so callers get
 * fallbacks instead of exceptions. The static methods forward to Companion. Companion hands out
 * the single instance built by InstanceCreator and owns the static position value, which
 * updatePosition derives from the application's layout direction. setExtraBundle and the two
 * isFlexibleActivity checks catch every Throwable and fall back to the caller's bundle or to
 * false.
 */
package com.coloros.compass.flat.utils;

import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.coloros.compass.flat.CompassApplication;
import com.oplus.flexiblewindow.FlexibleWindowManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.altitude.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FlexibleWrapperWindowManager {

    /**
     * Created in SYNCHRONIZED mode, so concurrent first calls to getInstance still construct only
     * one wrapper.
     */
    private static final Lazy instanceDelegate;

    /**
     * Shared by every caller rather than held per instance; the starting value 2 is what
     * updatePosition picks for left-to-right layouts.
     */
    public static int position;

    /**
     * Uses Kotlin's default synchronized lazy mode; the platform manager is fetched on the first
     * setExtraBundle call, not when the wrapper is built.
     */
    private final Lazy flexibleWindowManagerDelegate = LazyKt.lazy(FlexibleWindowManagerProvider.INSTANCE);

    public static final Companion Companion = new Companion(null);

    public static final String TAG = "FlexibleWrapperWindowManager";

    private final FlexibleWindowManager getFlexibleWindowManager() {
        return (FlexibleWindowManager)this.flexibleWindowManagerDelegate.getValue();
    }

    public static final FlexibleWrapperWindowManager getInstance() {
        return Companion.getInstance();
    }

    public static final int getPosition() {
        return Companion.getPosition();
    }

    public static final boolean isFlexibleActivity(Configuration configuration) {
        return Companion.isFlexibleActivity(configuration);
    }

    public static final boolean isFlexibleActivitySuitable(Configuration configuration) {
        return Companion.isFlexibleActivitySuitable(configuration);
    }

    public final Bundle setExtraBundle(ActivityOptions options, Bundle exBundle) {
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(exBundle, "exBundle");
        try {
            Bundle bundle = this.getFlexibleWindowManager().setExtraBundle(options, exBundle);
            Intrinsics.checkNotNullExpressionValue(bundle, "setExtraBundle(...)");
            return bundle;
        }
        catch(Throwable throwable) {
            Logger.errorWithThrowable("FlexibleWrapperWindowManager", throwable.getMessage(), throwable);
            return exBundle;
        }
    }

    static {
        position = 2;
        instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceCreator.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FlexibleWrapperWindowManager getInstance() {
            return this.getSharedInstance();
        }

        public final int getPosition() {
            return FlexibleWrapperWindowManager.position;
        }

        // 1 for right-to-left layouts, 2 otherwise
        public final int updatePosition() {
            int newPosition = this.isRtl() ? 1 : 2;
            this.setPosition(newPosition);
            return newPosition;
        }

        public final FlexibleWrapperWindowManager getSharedInstance() {
            return (FlexibleWrapperWindowManager)FlexibleWrapperWindowManager.instanceDelegate.getValue();
        }

        public final boolean isFlexibleActivity(Configuration configuration) {
            try {
                return FlexibleWindowManager.isFlexibleActivity(configuration);
            }
            catch(Throwable throwable) {
                return false;
            }
        }

        public final boolean isFlexibleActivitySuitable(Configuration configuration) {
            try {
                return FlexibleWindowManager.isFlexibleActivitySuitable(configuration);
            }
            catch(Throwable throwable) {
                return false;
            }
        }

        public final boolean isRtl() {
            // 1 is View.LAYOUT_DIRECTION_RTL; the application-level configuration is read, so no
            // activity is needed.
            return CompassApplication.getInstance().getResources().getConfiguration().getLayoutDirection() == 1;
        }

        /**
         * Only writes the shared static field and notifies no one; readers see the new value on
         * their next getPosition call.
         */
        public final void setPosition(int newPosition) {
            FlexibleWrapperWindowManager.position = newPosition;
        }
    }

}
