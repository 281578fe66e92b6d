/*
 * Abstract base for main-thread coroutine dispatchers that also implement Delay; the marker
 * constructor only delegates to the no-argument one.
 */
package kotlinx.coroutines.android;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {

    public HandlerDispatcher(DefaultConstructorMarker marker) {
        this();
    }

    public HandlerDispatcher() {
        super( );
    }
}
