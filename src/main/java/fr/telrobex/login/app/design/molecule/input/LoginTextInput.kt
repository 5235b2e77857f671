/*
 * Text input whose value is checked through verification and whose error display refreshes as the
 * user types. Each text change calls listener, and redisplays the error while one is set. Focus
 * changes go to onFieldFocus along with the current error, text state and callbacks.
 */
package fr.telrobex.login.app.design.molecule.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import fr.telrobex.login.app.R
import fr.telrobex.login.core.utils.validation.ErrorMessage

class LoginTextInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTextInput(context, attrs, defStyleAttr) {

    override fun getIdLayout() = R.layout.ftv_login_molecule_login_text_input

    /**
     * True only when verification exists and returns NONE for the current text; a null
     * verification gives false.
     */
    fun isEmailValid() = verification?.isValidField(getText()) == ErrorMessage.NONE

    override fun getInputTextWatcher(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                listener.invoke()
                // The error is redisplayed only while currentError is not NONE, so typing into a
                // field without an error shows none.
                if (currentError != ErrorMessage.NONE) displayErrorWithMessageFrom(errorMessage)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        }
    }

    override fun onInputFocus(onFocus: Boolean) {
        // Passes the shown error text, whether the text is empty, errorMessage and listener, plus
        // a callback that displays the error for a given message.
        onFieldFocus(
            onFocus,
            value = getError()?.toString(),
            isPassword = getText().isEmpty(),
            _errorMessage = errorMessage,
            textUpdateDelegate = listener,
            displayError = { displayErrorWithMessageFrom(it) }
        )
    }
}
