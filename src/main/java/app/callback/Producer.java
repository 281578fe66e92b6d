package app.callback;

import app.function.Invocable;

/**
 * Callback taking no arguments and returning a single value.
 */
public interface Producer extends Invocable {
    Object produce();
}
