package app.util3

import app.analytics3.ShortVideoAdapter

/**
 * Adds the entry only when value is neither null nor an empty string; otherwise returns this map
 * unchanged.
 */
internal fun <K, V: Any> Map<K, V>.withEntryIfNotEmpty(
    key: K,
    value: V?
): Map<K, V> {
    return if (value != null && value != "") {
        this.plus(key to value)
    } else this
}

internal fun Map<String, Any?>.slugifyStringValues(): Map<String, Any?> {
    return this.mapValues { (key, value) ->
        if (value is String) {
            // Only keys listed by ShortVideoAdapter.keys() keep their hyphens when slugified.
            slugify(value, accentAndPunctuation = key in ShortVideoAdapter.keys())
        } else value
    }
}
