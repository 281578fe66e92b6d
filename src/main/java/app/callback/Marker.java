package app.callback;

import app.function.Invocable;

/**
 * Declares no methods; only the Invocable type is carried.
 */
public interface Marker extends Invocable {
}
