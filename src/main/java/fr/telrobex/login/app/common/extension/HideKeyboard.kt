/*
 * Hides the soft keyboard for this view's window, getting the input method service from the owning
 * activity; nothing happens when no activity is found.
 */
package fr.telrobex.login.app.common.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun View.hideKeyboard() {
    if (context.getActivityWorking()?.getSystemService(Context.INPUT_METHOD_SERVICE) is InputMethodManager) {
        (context.getActivityWorking()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                this@hideKeyboard.windowToken,
                0
            )
    }
}
