/*
 * Converts item lists, nullable maps and loose key/value pairs into CacheList and CacheMap values,
 * using each item's getCacheData or CacheData.fromAny.
 */
package app.convert

fun <T : CacheItem> fromItems(items: List<T>): CacheList {
    return CacheList(items.map(CacheItem::getCacheData))
}

fun <T : CacheItem> fromMap(map: Map<String, T?>): CacheMap {
    // A null value becomes CacheData.NULL, so its key is kept instead of dropped.
    return CacheMap(map.mapValues { it.value?.getCacheData() ?: CacheData.NULL })
}

fun fromPairs(vararg fields: Pair<String, *>): CacheMap {
    val builder = CacheMap.newBuilder()
    fields.forEach { (key, value) ->
        builder.put(key, CacheData.fromAny(value))
    }
    return builder.build()
}
