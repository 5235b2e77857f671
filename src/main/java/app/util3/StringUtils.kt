/*
 * String helpers that join non-empty parts and turn text into lowercase, accent-free slugs joined
 * by a separator.
 */
package app.util3

import java.text.Normalizer
import java.util.Locale

/**
 * Drops null and empty parts, then joins them and lowercases the result unless keepUpperCase is
 * set. It then cuts the result to 255 characters and strips a leading "m_", then a leading
 * "visitor_".
 */
internal fun joinNonEmpty(
    delimiter: String,
    keepUpperCase: Boolean,
    vararg strings: String?
): String =
    strings.mapNotNull { s -> if (!s.isNullOrEmpty()) s else null }.joinToString(delimiter) { if (!keepUpperCase) it.lowercase(Locale.FRANCE) else it }.take(255).removePrefix("m_").removePrefix("visitor_")

internal fun slugify(s: String?, separator: String = "_", accentAndPunctuation: Boolean = false): String {
    if (s.isNullOrEmpty()) {
        return ""
    }
    var slug = s.lowercase(Locale.FRANCE)
    slug = Normalizer.normalize(slug, Normalizer.Form.NFD)
    slug = "\\p{InCombiningDiacriticalMarks}".toRegex().replace(slug, "")
    slug = " ".toRegex().replace(slug, separator)
    slug = "\\\\t".toRegex().replace(slug, "")
    slug = "\\\\n".toRegex().replace(slug, "")
    slug = "\\\\r".toRegex().replace(slug, "")
    slug = if (accentAndPunctuation) {
        // Hyphens are kept as they are; every other non-alphanumeric character becomes the separator
        "[^\\p{Alnum}\\-]".toRegex().replace(slug, separator)
    } else {
        "[^\\p{Alnum}]".toRegex().replace(slug, separator)
    }
    // Example: "Café  noir!" becomes "cafe__noir_" and splits into [cafe, , noir, ]. The loop
    // keeps up to "noir", and joinNonEmpty drops the inner empty element, giving "cafe_noir".
    val slugElements = separator.toRegex().split(slug)
    // Drop trailing empty elements
    for (i in slugElements.indices.reversed()) {
        if (slugElements[i].isNotEmpty()) {
            return joinNonEmpty(separator, false, *slugElements.subList(0, i + 1).toTypedArray())
        }
    }
    // Reached only when every element is empty, e.g. for "!!!", and yields an empty string.
    return joinNonEmpty(separator, false)
}
