/*
 * A link span that draws its text in fake bold and turns off the underline that URLSpan normally
 * sets.
 */
package fr.telrobex.login.app.view.ui.signup

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanNoUnderline(string: String) : URLSpan(string) {
    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.isUnderlineText = false
        paint.isFakeBoldText = true
    }
}
