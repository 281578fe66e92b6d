/*
 * A Kotlin Function type with one no-argument method returning an Object.
 */
package app.callback;

import kotlin.Function;

public interface Producer extends Function {
    Object produce();
}
