/*
 * Formats byte counts with 1000-based prefixes to one decimal place in the default locale.
 */
package io.dravoza.dna.utils

import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

object PrettyConverter {
    private const val unit = 1000.0
    private const val prefixLetters = "kMGTPE"

    fun bytesToReadableFormat(bytes: Long): String {
        val locale = Locale.getDefault()
        val valueNumber = bytes.toDouble()
        return if (valueNumber < unit) {
            "$bytes B"
        } else {
            // For 1,500,000 bytes the log ratio is about 2.06, so exp is 2, the prefix is 'M' and
            // the result is "1.5 MB".
            val exp = (ln(valueNumber) / ln(unit)).toInt()
            val pre = prefixLetters[exp - 1]
            "%.1f %sB".format(locale, valueNumber / unit.pow(exp.toDouble()), pre)
        }
    }
}
