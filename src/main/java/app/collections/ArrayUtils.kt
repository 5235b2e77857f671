package app.collections

/**
 * The shared empty arrays and the hash search of ArrayMap.
 */
internal object ArrayUtils {
    @JvmField
    val EMPTY_INTS = IntArray(0)

    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

    /**
     * Searches the first size entries of the sorted array for value: its index when found, else
     * the bitwise complement of the index where it would be inserted.
     */
    fun binarySearch(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }
}
