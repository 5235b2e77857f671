package collections

/**
 * A map that keeps at most [limit] entries, dropping the least recently used one beyond that.
 */
class LimitedCache<K, V>(private val limit: Int) : LinkedHashMap<K, V>(limit, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > limit
}
