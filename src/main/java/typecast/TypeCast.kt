/*
 * Returns value typed as T when this class accepts it, otherwise throws ClassCastException; null
 * always throws.
 */
package typecast

import kotlin.reflect.KClass

/**
 * 类型安全强转，失败抛出异常。
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.castTo(value: Any?): T {
    if (this.isInstance(value)) {
        return value as T
    } else {
        throw ClassCastException("Value cannot be cast to ${this.qualifiedName}")
    }
}
