/*
 * Returns the string as a SpannableString with bold applied to everything after the first '@'.
 */
package fr.telrobex.login.app.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

fun String.boldEmailDomain(): SpannableString {

    val displayedString = SpannableString(this)

    indexOf("@").let { index ->
        if (index > 0) {
            val accentColorSpan = StyleSpan(Typeface.BOLD)
            displayedString.setSpan(
                    accentColorSpan,
                    index + 1,
                    length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    return displayedString
}
