/*
 * Rebuilds an input layout's accessibility node so that one content description carries
 * everything, and hint text is cleared. It joins, one line each, the given prefix or the hint, the
 * error when present, and the typed text unless a password toggle keeps it hidden.
 */
package fr.telrobex.login.app.design.molecule.input

import android.text.TextUtils
import android.view.View

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayoutAccessibilityDelegate(
    private val layout: TextInputLayout,
    private val preContentDescription: String?
) : TextInputLayout.AccessibilityDelegate(layout) {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Cleared so the hint is not announced separately from the composed description.
        info.hintText = null
        val text = layout.editText?.text
        val hint = layout.hint
        val errorText = layout.error
        val error = !TextUtils.isEmpty(errorText)
        var contentDescription = preContentDescription
        // An empty prefix falls back to the layout's hint.
        if (preContentDescription == "") {
            contentDescription = layout.hint.toString() + "\n"
        }else {
            contentDescription = "$preContentDescription\n"
        }

        if (error) {
            contentDescription += layout.error.toString() + "\n"
        }
        // Password-toggle fields include the text only when no transformation method hides it;
        // other fields always include it. Example: hint "Email", error "Incorrect", text "a@b"
        // gives "Email\nIncorrect\na@b\n".
        if (layout.editText?.transformationMethod == null &&
            layout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            contentDescription += "$text\n"
        }else if (layout.endIconMode != TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            contentDescription += "$text\n"
        }
        info.contentDescription = contentDescription
    }
}
