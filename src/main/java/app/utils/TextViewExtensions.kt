/*
 * Shows a TextView with the given text, or hides it for null or empty text without clearing the
 * old text; setTextOrInvisible ignores a null view.
 */
package app.utils

import android.view.View
import android.widget.TextView

fun TextView.setTextOrGone(text: CharSequence?) {
    this.apply {
        visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            this.text = text
            View.VISIBLE
        }
    }
}

fun TextView?.setTextOrInvisible(text: CharSequence?) {
    this?.apply {
        visibility = if (text.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            this.text = text
            View.VISIBLE
        }
    }
}
