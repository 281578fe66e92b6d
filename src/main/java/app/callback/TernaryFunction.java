package app.callback;

import app.function.Invocable;

/**
 * Callback mapping three arguments to one result value.
 */
public interface TernaryFunction extends Invocable {
    Object apply3(Object input, Object input1, Object input2);
}
