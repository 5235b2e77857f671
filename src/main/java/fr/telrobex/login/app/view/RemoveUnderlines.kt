/*
 * Rewrites the link spans of a text in place, so that links render without underline while keeping
 * their URLs and ranges.
 */
package fr.telrobex.login.app.view

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan

import fr.telrobex.login.app.view.ui.signup.URLSpanNoUnderline

/**
 * Replaces every link span of the text with one drawn without underline.
 */
fun removeUnderlines(text: Spanned): Spannable {
    // The cast throws if the Spanned is not also Spannable. The returned object is the same
    // instance as the input, now changed.
    val spannable = text as Spannable
    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (span in urlSpans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // The old span is removed before the new one is added, so the range never holds both
        // spans.
        spannable.removeSpan(span)
        val noUnderlineSpan = URLSpanNoUnderline(span.getURL())
        spannable.setSpan(noUnderlineSpan, start, end, 0)
    }
    return spannable
}
