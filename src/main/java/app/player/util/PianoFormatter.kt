package app.player.util

import app.util3.joinNonEmpty
import app.util3.slugify as slugOf

/**
 * The player's Piano values in the form Piano receives them: lower case, no accents, words joined
 * by "_" (the app's own slug rule).
 */
object PianoFormatter {
    fun slugify(value: String?): String = slugOf(value)

    fun slug(value: String?): String = slugOf(value)

    /** The non-empty values, slugified and joined by "_". */
    fun join(values: Array<String?>): String = joinNonEmpty("_", false, *values.map { slugOf(it) }.toTypedArray())
}
