/*
 * A Kotlin Function type with one method mapping four Objects to an Object.
 */
package app.callback;

import kotlin.Function;

public interface QuaternaryFunction extends Function {
    Object apply4(Object input, Object input1, Object input2, Object input3);
}
