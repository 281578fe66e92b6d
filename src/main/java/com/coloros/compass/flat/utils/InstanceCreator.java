/*
 * Zero-argument Kotlin function that builds a new FlexibleWrapperWindowManager; the wrapper's
 * synchronized lazy delegate invokes it at most once, which makes the result shared process-wide.
 */
package com.coloros.compass.flat.utils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InstanceCreator extends Lambda implements Function0 {
    public static final InstanceCreator INSTANCE;

    static {
        INSTANCE = new InstanceCreator();
    }

    public InstanceCreator() {
        super(0);
    }

    @Override
    public final FlexibleWrapperWindowManager invoke() {
        return new FlexibleWrapperWindowManager();
    }
}
