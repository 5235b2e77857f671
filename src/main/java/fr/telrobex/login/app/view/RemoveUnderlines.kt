package fr.telrobex.login.app.view

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan

import fr.telrobex.login.app.view.ui.signup.URLSpanNoUnderline

/**
 * Replaces every link span of the text with one drawn without underline.
 */
fun removeUnderlines(sd_Text: Spanned): Spannable {
    // This cast throws ClassCastException if the Spanned is not also Spannable. The text is
    // changed in place.
    val sd_Text = sd_Text as Spannable
    val span_urs = sd_Text.getSpans(0, sd_Text.length, URLSpan::class.java)
    for (span in span_urs) {
        // Read the bounds before removeSpan, because a removed span reports -1.
        val start_span = sd_Text.getSpanStart(span)
        val end_span = sd_Text.getSpanEnd(span)
        sd_Text.removeSpan(span)
        val noUnderlineSpan = URLSpanNoUnderline(span.getURL())
        sd_Text.setSpan(noUnderlineSpan, start_span, end_span, 0)
    }
    return sd_Text
}
