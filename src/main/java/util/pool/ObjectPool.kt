package util.pool

import androidx.core.util.Pools.Pool

/**
 * A simple fixed-size implementation of [Pool]. It is not
 * thread-safe; see [SynchronizedObjectPool] for a synchronized variant.
 *
 * @param T The type of the pooled items.
 * @property items All the items held in this pool.
 * @property count The current count of items in [items] to grab.
 *
 * @param maxSize The max allowed amount of items in this pool.
 */
open class ObjectPool<T: Any>(maxSize: Int): Pool<T> {
    init {
        if (maxSize <= 0)
            throw IllegalArgumentException("The max pool size must be > 0")
    }

    /**
     * Array<Any?> is used because an array of an erased T can't be created. Slots at count or
     * above are always null.
     */
    val items = arrayOfNulls<Any>(maxSize)
    var count = 0

    /**
     * @param instance The instance to mark as reusable.
     */
    override fun release(instance: T): Boolean {
        // We want to avoid the scenario where there might be two of the
        // same instances in the pool.
        if (isInPool(instance))
            // Checks by identity (===), so distinct but equal instances can both be pooled. The
            // scan costs O(count).
            throw IllegalStateException("Already in the pool!")

        // The total count of items in this pool needs to be below the max
        // allowed.
        if (count < items.size) {
            items[count] = instance
            count++
            return true
        }
        // Pool is full; the instance is not kept.
        return false
    }

    /**
     * Takes (and forgets) the last instance added to the pool.
     *
     * @return `null` if the pool is empty.
     */
    override fun acquire(): T? {
        if (count > 0) {
            val idx  = count - 1
            val last = items[idx]
            // Clears the slot so the pool no longer references the handed-out instance.
            items[idx] = null
            count--
            @Suppress("UNCHECKED_CAST")
            return last as T
        }
        return null
    }

    fun isInPool(o: T): Boolean {
        // When count is 0 the range 0..-1 is empty and this returns false.
        for (i in 0..count - 1)
            if (items[i] === o)
                return true
        return false
    }
}
