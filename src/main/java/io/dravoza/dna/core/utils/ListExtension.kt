/*
 * Removes the first or last element only when the list is non-empty and the predicate accepts that
 * element. The removed element is returned, or null otherwise. indexOfLast is the last index, or
 * -1 for an empty list.
 */
package io.dravoza.dna.core.utils

fun <T> MutableList<T>.removeFirstIf(predict: (T) -> Boolean): T? {
    return if(isNotEmpty() && predict(this[0])) {
        this.removeAt(0)
    } else null
}

val <T> List<T>.indexOfLast: Int
    get() = if(isEmpty()) {-1} else this.size-1

fun <T> MutableList<T>.removeLastIf(predict: (T) -> Boolean): T? {
    return if(isNotEmpty() && predict(this[indexOfLast])) {
        this.removeAt(indexOfLast)
    } else null
}
