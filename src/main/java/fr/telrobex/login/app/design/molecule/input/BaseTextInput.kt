/*
 * Base for text fields built on a material TextInputLayout: it inflates a subclass layout, checks
 * the trimmed text through a FieldVerification, and shows matching error text and a trailing
 * status drawable. initTextInput attaches the verification and the text-update callback; until it
 * is called errorMessage is NONE and displayErrorWithMessageFrom returns false without showing
 * anything. Focus changes run the caller's focus callback, then the subclass's onInputFocus, then
 * refresh the icon. isValidAfterVerification runs the update callback, recomputes the error from
 * the current text and displays it.
 */
package fr.telrobex.login.app.design.molecule.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import fr.telrobex.login.app.R
import fr.telrobex.login.core.utils.validation.ErrorMessage
import fr.telrobex.login.core.utils.validation.ErrorMessage.EMPTY
import fr.telrobex.login.core.utils.validation.ErrorMessage.ERROR_WEB
import fr.telrobex.login.core.utils.validation.ErrorMessage.INCORRECT
import fr.telrobex.login.core.utils.validation.ErrorMessage.INFORMATION
import fr.telrobex.login.core.utils.validation.ErrorMessage.NONE
import fr.telrobex.login.core.utils.validation.FieldVerification

import androidx.core.util.Supplier

abstract class BaseTextInput @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    open var verification: FieldVerification? = null
    var listener: () -> Unit = { }
    private var focusListener: (Boolean) -> Unit = {}

    var currentError: ErrorMessage = NONE

    private var enableValidationIcon = true

    init {
        errorIconDrawable = null
        // Error display is switched on only while the layout is inflated and children are set up,
        // and switched off again at the end of init.
        isErrorEnabled = true
        LayoutInflater.from(context).inflate(getIdLayout(), this, true)
        initChild()
        editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            focusListener.invoke(hasFocus)
            onInputFocus(hasFocus)
            // Recomputes the icon from the focus state, emptiness and the current verification
            // result on every focus change.
            setRightDrawable(getInputSateDrawable(hasFocus, getText().isEmpty(), errorMessage))
        }
        isErrorEnabled = false
        initAttributes()
    }

    private fun initAttributes() {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BaseFieldStyle, 0, 0).apply {
            try {
                // Defaults to true when the attribute is missing.
                enableValidationIcon =
                    getBoolean(R.styleable.BaseFieldStyle_enableValidationIcon, enableValidationIcon)
            } finally {
                recycle()
            }
        }
    }

    /**
     * @param isFocused : Whether the edit text is focused or not
     * @param empty : Whether the edit text is empty or not.
     */
    open fun getInputSateDrawable(
        isFocused: Boolean,
        empty: Boolean,
        errorMessage: ErrorMessage
    ) = if (!isFocused && !empty) when {
        // Example: unfocused, text "abc", NONE and icon enabled gives the green outline; the same
        // with INCORRECT gives the red outline; focused or empty gives null, so no icon.
        errorMessage == NONE && enableValidationIcon -> ContextCompat.getDrawable(context, R.drawable.ftv_login_green_validation_outline)
        errorMessage != NONE -> ContextCompat.getDrawable(context, R.drawable.ftv_login_red_error_outline)
        else -> null
    } else null

    open fun getInputTextWatcher(): TextWatcher? = null

    abstract fun getIdLayout(): Int

    fun getMessage(id: Int?): String {
        // A null id yields a single space, which is blank, so displayErrorWithMessageFrom then
        // turns the error area off.
        return id?.let { resources.getString(it) } ?: NO_MESSAGE_TO_DISPLAY
    }

    fun getText(): String = editText?.text.toString().trim()

    open fun initChild() {
        // A subclass watcher, when one is returned, is attached once here during init.
        getInputTextWatcher()?.let {
            editText?.addTextChangedListener(it)
        }
        // With the default empty description, the delegate falls back to the hint.
        setTextInputAccessibilityDelegate(
            CustomTextInputLayoutAccessibilityDelegate(this, getAccessibilityContentDescription())
        )
    }

    open fun getAccessibilityContentDescription(): String = ""

    /**
     * Initiates all views and properties linked to the input. Do not override or remove this method.
     * This method will initiate all basic views and properties liked to an input.
     */
    fun initTextInput(
        verification: FieldVerification,
        textUpdateDelegate: () -> Unit,
        focusListener: (Boolean) -> Unit = { }
    ) {
        this.verification = verification
        listener = textUpdateDelegate
        this.focusListener = focusListener
        editText?.id = verification.editTextId

        // Class manage the length verification
        if (verification.maxLength != -1) {
            editText?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(verification.maxLength)
            )
        }
    }

    fun isValidAfterVerification(): Boolean {
        // Runs the update delegate first so any state it changes is in place before errorMessage
        // re-runs validation.
        listener.invoke()
        val errorMessage = this.errorMessage
        // Passing unfocused and non-empty forces the icon to reflect the result whatever the real
        // focus and text.
        setRightDrawable(getInputSateDrawable(false, false, errorMessage))
        return if (errorMessage != NONE) {
            displayErrorWithMessageFrom(errorMessage)
            false
        } else {
            true
        }
    }

    fun isSuccess(): Supplier<Boolean> {
        return Supplier { visibility != View.VISIBLE || errorMessage == NONE }
    }

    abstract fun onInputFocus(isFocused: Boolean)

    fun setText(newText: String) = editText?.setText(newText)

    val errorMessage: ErrorMessage
        get() = verification?.isValidField(getText()) ?: NONE

    open fun displayErrorWithMessageFrom(errorMessage: ErrorMessage): Boolean {
        return verification?.let { verification ->
            currentError = errorMessage
            val isValid = when (errorMessage) {
                EMPTY -> {
                    // EMPTY passes errorMessageEmpty straight to resources.getString, while the
                    // other cases go through getMessage, which accepts a null id.
                    setError(resources.getString(verification.errorMessageEmpty))
                    false
                }

                INFORMATION -> {
                    setError(getMessage(verification.errorMessageInformation))
                    false
                }

                INCORRECT -> {
                    setError(getMessage(verification.errorMessageIncorrect))
                    false
                }

                ERROR_WEB -> {
                    setError(getMessage(verification.errorMessageWeb))
                    false
                }

                else -> {
                    setError(null)
                    true
                }
            }
            // The error area stays on only for non-blank text, so cleared or single-space messages
            // hide it.
            isErrorEnabled = !error.isNullOrBlank()
            return isValid
        } ?: false
    }

    fun forceClearFocus() {
        // Removes the listener set in init, so later focus changes no longer update the icon or
        // call the callbacks; focus itself is left unchanged.
        editText?.onFocusChangeListener = null
    }

    fun setRightDrawable(drawable: Drawable?) {
        // Posted to the view's queue, so the drawable is applied on a later UI-thread pass, not
        // immediately.
        post {
            editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    fun onFieldFocus(
        isFocused: Boolean,
        value: String?,
        isPassword: Boolean,
        _errorMessage: ErrorMessage,
        textUpdateDelegate: () -> Unit,
        displayError: (ErrorMessage) -> Unit
    ) {
        // While focused, a null value shows no error; on losing focus the delegate runs first and
        // password fields never show an error. Example: unfocused, isPassword true, INCORRECT
        // gives NONE.
        val errorValueOnFocus = if (isFocused) {
            if (value == null) NONE else _errorMessage
        } else {
            textUpdateDelegate()
            if (isPassword) NONE else _errorMessage
        }
        displayError(errorValueOnFocus)
    }

    private companion object {
        private const val NO_MESSAGE_TO_DISPLAY = " "
    }
}
