/*
 * Supplies the platform FlexibleWindowManager singleton as a zero-argument Kotlin function, so
 * FlexibleWrapperWindowManager can pass it to a lazy delegate and fetch the manager only on first
 * use.
 */
package com.coloros.compass.flat.utils;

import com.oplus.flexiblewindow.FlexibleWindowManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FlexibleWindowManagerProvider extends Lambda implements Function0 {
    public static final FlexibleWindowManagerProvider INSTANCE;

    static {
        INSTANCE = new FlexibleWindowManagerProvider();
    }

    public FlexibleWindowManagerProvider() {
        super(0);
    }

    @Override
    public final FlexibleWindowManager invoke() {
        return FlexibleWindowManager.getInstance();
    }
}
