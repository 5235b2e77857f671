package fr.telrobex.login.app.view

import android.widget.RadioGroup

import provider.ValueProvider

fun RadioGroup.isChecked(): ValueProvider<Boolean> {
    return ValueProvider { isCheckedValue(this) }
}

/**
 * Android returns -1 when no button in the group is selected.
 */
private fun isCheckedValue(radioGroup: RadioGroup) =
    radioGroup.checkedRadioButtonId != -1
