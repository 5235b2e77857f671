package app.collections

import java.util.ConcurrentModificationException

/**
 * Array-backed map that keeps its entries sorted by key hash code and gives
 * indexed access to keys and values.
 *
 * @property hashes Sorted hash codes of the keys.
 * @property array Keys and values stored as interleaved pairs.
 * @property size Current number of mappings.
 */

class ArrayMap<K, V>(capacity: Int = 0) {

    /**
     * Kept in ascending order; hashes[i] is the hash of the key stored at array[2 * i], and a null
     * key is stored with hash 0.
     */
    private var hashes: IntArray // Contains hashes from the keys
    /**
     * Key of mapping i sits at slot 2 * i and its value at 2 * i + 1, so the length is twice that
     * of hashes.
     */
    private var array: Array<Any?>
    var size: Int = 0 // Current number of mappings

    init {
        if (capacity == 0) {
            hashes = ArrayUtils.EMPTY_INTS
            array = ArrayUtils.EMPTY_OBJECTS
        } else {
            hashes = IntArray(capacity)
            array = arrayOfNulls(capacity shl 1)
        }
        size = 0
    }

    /**
     * Check whether a key exists in the array.
     *
     * @param key The key to check.
     * @return Returns true if the key exists, else false.
     */
    fun containsKey(key: K): Boolean {
        // Needed because get also returns null for a key that is mapped to null.
        return indexOfKey(key) >= 0
    }

    fun get(key: K): V? {
        val index = indexOfKey(key)
        @Suppress("UNCHECKED_CAST")
        return if (index >= 0) array[(index shl 1) + 1] as V else null
    }

    /**
     * Returns the index of a key in the set.
     *
     * @param key The key to search for.
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    fun indexOfKey(key: K?): Int {
        // A null key is looked up under hash 0, where it can share a run with keys whose hashCode
        // is 0.
        return if (key == null) indexOfNull()
        else indexOfHashed(key, key.hashCode())
    }

    /**
     * @return Returns `true` if this map contains no elements.
     *
     * @see size
     */
    val isEmpty: Boolean
        get() = size <= 0

    /**
     * Returns the key at the given index.
     *
     * @param index The desired index, must be between 0 and [size] - 1.
     * @return Returns the key stored at the given index.
     */
    fun keyAt(index: Int): K {
        @Suppress("UNCHECKED_CAST")
        return array[index shl 1] as K
    }

    /**
     * Add a key/value pair to the set.
     * @param key The key to add.
     * @param value The value to add.
     * @return Returns the value of the existing key, or null if added.
     */
    fun put(key: K, value: V): V? {
        val index: Int
        val hash: Int
        val oSize = size
        if (key == null) {
            index = indexOfNull()
            hash = 0
        } else {
            hash = key.hashCode()
            index = indexOfHashed(key, hash)
        }
        if (index >= 0) {
            val valueIndex = (index shl 1) + 1
            @Suppress("UNCHECKED_CAST")
            val old = array[valueIndex] as V?
            array[valueIndex] = value
            return old
        }
        // A miss returns the inverted insertion point, e.g. -3 becomes slot 2.
        val insertAt = index.inv()
        if (oSize >= hashes.size) {
            // Grow to 4, then to 8, then by half of the current size.
            val n = if (oSize >= 8) oSize + (oSize shr 1) else if (oSize >= 4) 8 else 4
            // copyOf keeps the existing entries and pads the new tail with zeros and nulls.
            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)
            // If size changed while growing, another writer touched the map.
            if (oSize != size) throw ConcurrentModificationException()
        }
        if (insertAt < oSize) {
            // Opens slot insertAt by shifting entries right by one, e.g. insertAt 1 with oSize 3
            // moves entries 1..2 to 2..3.
            hashes.copyInto(hashes, insertAt + 1, insertAt, oSize)
            // Moves key/value pairs, so both offsets and the end are doubled.
            array.copyInto(array, (insertAt + 1) shl 1, insertAt shl 1, size shl 1)
        }
        val c = size
        // Size and capacity are checked again before writing; if either no longer holds, the
        // insert falls through to the exception.
        if (oSize == c) {
            if (insertAt < hashes.size) {
                hashes[insertAt] = hash
                array[insertAt shl 1] = key
                array[(insertAt shl 1) + 1] = value
                size = c + 1
                return null
            }
        }
        throw ConcurrentModificationException()
    }

    /**
     * Return the value at the given index in the array.
     * @param index The desired index, must be between 0 and [size]-1.
     * @return Returns the value stored at the given index.
     */
    fun valueAt(index: Int): V {
        @Suppress("UNCHECKED_CAST")
        return array[(index shl 1) + 1] as V
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        try {
            when (other) {
                is ArrayMap<*, *> -> {
                    // Unchecked cast; a ClassCastException from the comparisons below is caught
                    // and gives false.
                    other as ArrayMap<K, V>
                    val count = size
                    if (count == other.size) {
                        for (i in 0 until count) {
                            val key = keyAt(i);
                            val value = valueAt(i);
                            val otherValue = other.get(key);
                            // A null value only matches if the other map really holds the key, not
                            // if the key is absent.
                            if (value == null) {
                                if (otherValue != null || !other.containsKey(key)) return false
                            } else if (value != otherValue) return false;
                        }
                        return true
                    }
                }
                is Map<*, *> -> {
                    other as Map<K, V>
                    if (size == other.size) {
                        val count = size
                        for (i in 0 until count) {
                            val key = keyAt(i);
                            val value = valueAt(i);
                            val otherValue = other[key]
                            if (value == null) {
                                if (otherValue != null || other.containsKey(key).not()) return false
                            } else if (value != otherValue) return false;
                        }
                        return true
                    }
                }
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        for (i in 0 until size) {
            val value = array[(i shl 1) + 1]
            // Sum of key hash xor value hash per entry, as Map.hashCode defines, so entry order
            // does not matter.
            result += (value?.hashCode() ?: 0) xor hashes[i]
        }
        return result
    }

    override fun toString(): String {
        if (isEmpty) return "{}"
        // Capacity guess of 28 characters per entry.
        val builder = StringBuilder(size * 28)
        builder.append('{')
        val c1 = size
        for (i in 0 until c1) {
            if (i > 0) builder.append(", ")
            val key = keyAt(i);
            // Printing the map itself here would recurse without end.
            if (key === this) builder.append("(this Map)") else builder.append(key);
            builder.append('=')
            val value = valueAt(i);
            if (value === this) builder.append("(this Map)") else builder.append(value);
        }
        builder.append('}')
        return builder.toString()
    }

    private fun indexOfHashed(key: Any?, hash: Int): Int {
        val n = size
        if (n == 0)
            return -1 // Important fast case: if hashes are empty, the set is empty.

        // The hash might be in the map, so proceed with a binary search.
        var index = ArrayUtils.binarySearch(hashes, n, hash)
        // A negative result is passed on as is; put inverts it to get the insertion slot.
        if (index < 0) return index // No key with this hash

        // The search can land anywhere inside a run of equal hashes, so both sides are scanned
        // below.
        if (key == array[index shl 1]) return index // If exists and they are equals
        // the same hash, but not the same object
        // We will iterate left and right of the first find position until we're either at the end of the array or we found the index

        // Right (waterfall effect)
        var end = index + 1
        // After this loop end is one past the run, so a miss inserts the new key after every key
        // with the same hash.
        while (end < n && hashes[end] == hash) {
            if (key == array[end shl 1]) return end;
            end++
        }

        // Left (waterfall effect)
        run {
            var i = index - 1
            while (i >= 0 && hashes[i] == hash) {
                if (key == array[i shl 1]) return i;
                i--
            }
        }

        // We went to the end, no matches - the key doesn't exist.
        return end.inv() // Return the full negation (~).
    }

    private fun indexOfNull(): Int {
        val n = size
        if (n == 0)
            return -1 // Important fast case: if hashes are empty, the set is empty.

        // The hash might be in the map, so proceed with a binary search.
        var index = ArrayUtils.binarySearch(hashes, n, 0)
        if (index < 0) return index // No key with hash 0

        // Only the null key itself matches here, not another key with hash 0.
        if (array[index shl 1] == null) return index // Found the null key
        // Another key with hash 0 sits here.
        // We will iterate left and right of the first find position until we're either at the end of the array or we found the index

        // Right (waterfall effect)
        var end = index + 1
        while (end < n && hashes[end] == 0) {
            if (array[end shl 1] == null) return end;
            end++
        }

        // Left (waterfall effect)
        run {
            var i = index - 1
            while (i >= 0 && hashes[i] == 0) {
                if (array[i shl 1] == null) return i;
                i--
            }
        }

        // We went to the end, no matches - the key doesn't exist.
        return end.inv() // Return the full negation (~).
    }
}
