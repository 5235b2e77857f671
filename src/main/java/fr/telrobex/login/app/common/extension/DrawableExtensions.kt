/*
 * Tints the drawable with the given color through DrawableCompat, tinting the wrapped form.
 */
package fr.telrobex.login.app.common.extension

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

internal fun Drawable.changeColor(color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this), color)
}
