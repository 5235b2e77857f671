/*
 * Routes touches on a TextView to the ClickableSpan under the finger, so taps outside link text do
 * nothing. On ACTION_DOWN it selects the link's range, and on ACTION_UP it calls the link's
 * onClick; both of these consume the event. A press that misses every link clears the selection
 * and is left to the view. Span lookups use the spannable given to the constructor, so it should
 * match the text the view displays.
 */
package fr.telrobex.login.app.design.molecule.form

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Moving the click react from whole textView to the link's inner text, using compound span
 */
class LinkTouchListener(private val spannable: Spannable) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action

        // Only if it's a text view
        if (v !is TextView) {
            return false
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, e.g. x=50 with 16px left padding and no scroll gives 34.
            x -= v.totalPaddingLeft
            y -= v.totalPaddingTop

            x += v.scrollX
            y += v.scrollY
            val layout: Layout = v.layout
            val line = layout.getLineForVertical(y)
            // getSpans(off, off) returns the spans that cover the character nearest the touch on
            // that line.
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val link =
                spannable.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                when (action) {
                    // Selects the view's own text when it is Spannable, otherwise the stored
                    // spannable.
                    MotionEvent.ACTION_DOWN -> Selection.setSelection(
                        v.text as? Spannable ?: spannable,
                        spannable.getSpanStart(link[0]),
                        spannable.getSpanEnd(link[0])
                    )
                    MotionEvent.ACTION_UP -> link[0].onClick(v)
                }
                return true
            } else {
                Selection.removeSelection(v.text as? Spannable ?: spannable)
            }
        }
        // Other actions, such as ACTION_MOVE, and presses that miss every link are not consumed.
        return false
    }
}
