/*
 * Adds a RadioGroup check that reports, on each call, whether any button is selected.
 */
package fr.telrobex.login.app.view

import android.widget.RadioGroup

import androidx.core.util.Supplier

/**
 * The supplier reads the group anew on each get.
 */
fun RadioGroup.isChecked(): Supplier<Boolean> {
    return Supplier { isCheckedValue(this) }
}

private fun isCheckedValue(radioGroup: RadioGroup) =
    radioGroup.checkedRadioButtonId != -1
