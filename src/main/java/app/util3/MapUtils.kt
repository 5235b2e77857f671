/*
 * Map helpers that add an entry only for a non-null, non-empty value, and that slugify every
 * String value.
 */
package app.util3

import tracking.PageDimension

internal fun <K, V: Any> Map<K, V>.withEntryIfNotEmpty(
    key: K,
    value: V?
): Map<K, V> {
    // Comparing with "" skips only empty Strings. An existing key is overwritten, e.g.
    // {a=1}.withEntryIfNotEmpty("a", 2) gives {a=2}.
    return if (value != null && value != "") {
        this.plus(key to value)
    } else this
}

@Suppress("UNCHECKED_CAST")
internal fun <V> Map<String, V>.slugifyStringValues(): Map<String, V> {
    return this.mapValues { (key, value) ->
        if (value is String) {
            // Only the user id keeps its hyphens (withUserContext writes it with hyphens).
            slugify(value, accentAndPunctuation = key in hyphenatedKeys) as V
        } else value
    }
}

private val hyphenatedKeys = listOf(PageDimension.USER_ID.key)
