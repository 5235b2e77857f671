/*
 * Resolves a color resource through the view's resources, without applying a theme.
 */
package fr.telrobex.login.app.common.extension

import android.view.View

internal fun View.getVersionedColor(colorRes: Int): Int {
    return resources.getColor(colorRes, null)
}
