/*
 * Turns an HTML message string into styled text using legacy parsing mode.
 */
package fr.telrobex.login.app.common.extension

import android.text.Html
import android.view.View

internal fun View.getHtmlTextFrom(message: String): CharSequence {
    return Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
}
