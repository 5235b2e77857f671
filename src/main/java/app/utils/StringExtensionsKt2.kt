/*
 * String helpers for HTML conversion, accent removal and slug building. slugify cleans and splits
 * the text, then hands the pieces to joinParts, which lowercases, joins and trims them.
 */
package app.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.text.Normalizer
import java.util.Locale

inline fun String.appendIf(condition: Boolean, append: () -> String): String {
    return if (condition) this + append() else this
}

fun String.toSpanned(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun joinParts(separator: String, stripOutSpaces: Boolean, vararg parts: String?): String {
    // Null or empty parts are dropped, and lowercasing happens only when stripOutSpaces is false.
    // The result is cut to 255 characters before the prefixes are removed, and "m_" goes before
    // "visitor_", so "m_visitor_x" becomes "x".
    return parts.filterNot { it.isNullOrEmpty() }
        .joinToString(separator) { if (stripOutSpaces) it.toString() else it.toString().lowercase(Locale.FRANCE) }
        .take(255)
        .removePrefix("m_")
        .removePrefix("visitor_")
}

fun String.stripDivTags(): String {
    return this
        .replace("<div>", "")
        .replace("</div>", "")
}

fun String.removeDiacritics(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    // Removes the nonspacing marks that NFD splits off, so "café" becomes "cafe".
    return normalized.replace(Regex("\\p{Mn}+"), "")
}

fun String.toUrlSlug(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    // After NFD, accents are separate marks, so each one is replaced too: "é" becomes "e+", while
    // "a b" stays as it is.
    return normalized.replace("[^A-Za-z0-9 ]".toRegex(), "+")
}

fun String?.slugify(
    separator: String = "_",
    stripOutSpaces: Boolean = false
): String {
    return if (!isNullOrEmpty()) {

        // Example: "Été  Noël!" becomes "ete__noel_" and splits into "ete", "", "noel", "". The
        // trailing empty piece is dropped, joinParts drops the inner one, and the result is
        // "ete_noel". separator also serves as a regex in split.
        this
            .lowercase(Locale.FRANCE)
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace("\\p{InCombiningDiacriticalMarks}".toRegex(), "")
            .replace(" ".toRegex(), separator)
            .replace("\\\\t".toRegex(), "")
            .replace("\\\\n".toRegex(), "")
            .replace("\\\\r".toRegex(), "")
            .let {
                if (stripOutSpaces) {
                    return@let it.replace("[^\\p{Alnum}\\-]".toRegex(), separator)
                        .split(separator.toRegex())
                } else {
                    return@let it.replace("[^\\p{Alnum}]".toRegex(), separator)
                        .split(separator.toRegex())
                }
            }
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .let { joinParts(separator, false, *it) }
    } else {
        ""
    }
}

/** Drops the delimiter at both ends and joins the inner parts with commas: ",a,b," gives "a,b". */
fun String.removeSuffixAndPrefixPutComma(delimiter: String): String =
    removePrefix(delimiter).removeSuffix(delimiter).replace(delimiter, ",")
