package app.callback;

import app.function.Invocable;

/**
 * Callback mapping one argument to one result value.
 */
public interface UnaryFunction extends Invocable {
    Object apply(Object input);
}
