/*
 * A Kotlin Function type with one method mapping three Objects to an Object.
 */
package app.callback;

import kotlin.Function;

public interface TernaryFunction extends Function {
    Object apply3(Object input, Object input1, Object input2);
}
