/*
 * Reports whether the input's edit text holds non-blank text.
 */
package fr.telrobex.login.app.common.extension

import com.google.android.material.textfield.TextInputLayout

internal fun TextInputLayout.isFilled(): Boolean = !editText?.text.toString().isNullOrBlank() && editText?.text.toString().isNotEmpty()
