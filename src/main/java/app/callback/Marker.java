package app.callback;

import kotlin.Function;

/**
 * Declares no methods; only the Function type is carried.
 */
public interface Marker extends Function {
}
