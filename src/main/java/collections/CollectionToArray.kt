/*
 * Copies any Collection into an array by walking its iterator rather than trusting size. A
 * collection whose reported size and iteration disagree still yields exactly the iterated
 * elements. The first form allocates an Object array. The second fills the caller's array when it
 * is large enough and marks the end with a null; otherwise it allocates a new array of the same
 * component type.
 */
package collections

import java.util.Arrays

/**
 * Shared empty result, so empty collections allocate nothing. Callers must not write into it.
 */
internal val EMPTY_ARRAY: Array<Any?> = arrayOf<Any?>()

internal fun Collection<*>.toArray(): Array<Any?> {
    val thisSize = size
    if (thisSize == 0) return EMPTY_ARRAY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var i = 0
    var result = arrayOfNulls<Any?>(thisSize)
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1).ushr(1)
            // newSize <= i means i * 3 + 1 overflowed, so the size jumps to the cap. If i is
            // already at the cap, no larger array is possible. For example, i = 10 grows to 15.
            if (newSize <= i) {
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            // The iterator gave fewer elements than size reported, so the array is trimmed to
            // exactly i.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}

internal fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val thisSize = size
    if (thisSize == 0) {
        // fast path
        if (array.size > 0) array[0] = null as T
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var i = 0
            // Reuses the caller's array when it fits. Otherwise it creates an array of the same
            // runtime component type, so the result keeps the caller's element type.
            var result = if (thisSize <= array.size) array else
                java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), thisSize) as Array<T>
            while (true) {
                result[i++] = iterator.next() as T
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        newSize = Int.MAX_VALUE - 2
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize) as Array<T>
                } else {
                    if (!iterator.hasNext()) {
                        // Only the caller's own array can have slots beyond the data, so a null
                        // after the last element marks the end. A newly created array is trimmed
                        // instead.
                        if (result === array) {
                            result[i] = null as T // null-terminate array
                            return array
                        }
                        return result.copyOf(i) as Array<T>
                    }
                }
            }
        } else if (array.size > 0) {
            array[0] = null as T // null-terminate array
        }
    }
    return array
}
