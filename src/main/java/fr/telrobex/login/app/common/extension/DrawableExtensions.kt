package fr.telrobex.login.app.common.extension

import android.graphics.drawable.Drawable
import l4.a_2

/**
 * The color argument is forwarded as given; no resource lookup happens here.
 */
internal fun Drawable.changeColor(color: Int) {
    a_2.n(a_2.r(this), color)
}
