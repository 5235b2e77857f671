/*
 * Wraps a Locale so that equality, hashing and string form all go through its language tag, and
 * two items holding different Locale objects with the same tag are equal.
 */
package app.locale2

import java.util.Locale

/**
 * Container of a Locale
 */
class LocaleItem(
    /** The locale which this holder wraps  */
    val locale: Locale
) {
    constructor(languageTag: String) : this(LocaleResolverHolder.getLocaleResolver().toLocale(languageTag)) {
    }

    val languageTag: String
        get() = locale.toLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleItem) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object
}
