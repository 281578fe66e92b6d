/*
 * A Kotlin Function type with one method mapping one Object to an Object.
 */
package app.callback;

import kotlin.Function;

public interface UnaryFunction extends Function {
    Object apply(Object input);
}
