/*
 * Helpers that return new maps and leave the receiver unchanged.
 */
package app.utils

fun <K, V> Map<K, V>.putIfNotBlank(key: K, value: V?): Map<K, V> {
    // Only null and "" are skipped, so "  " is still added, and an existing key is overwritten.
    return if (value != null && value != "") {
        this + (key to value)
    } else {
        this
    }
}

@Suppress("UNCHECKED_CAST")
fun <V> Map<String, V>.sanitizeStringValues(
    excludedPropertiesList: List<String> = emptyList()
): Map<String, V> {
    return mapValues { (key, value) ->
        if (value is String) {
            // Excluded keys get stripOutSpaces true, which keeps hyphens in their slugs.
            value.slugify(
                stripOutSpaces = excludedPropertiesList.contains(key),
                separator = "_"
            ) as V
        } else {
            value
        }
    }
}
