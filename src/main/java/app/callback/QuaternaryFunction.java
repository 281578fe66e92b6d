package app.callback;

import app.function.Invocable;

/**
 * Callback mapping four arguments to one result value.
 */
public interface QuaternaryFunction extends Invocable {
    Object apply4(Object input, Object input1, Object input2, Object input3);
}
