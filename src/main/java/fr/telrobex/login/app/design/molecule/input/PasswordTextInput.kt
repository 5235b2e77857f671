/*
 * Builds a password field that checks the text on every change against five rules (minimum length,
 * upper case, lower case, digit, special character) and gives each rule's line its own icon and
 * color. The text watcher sends each change to setValidity, which colors the explanation line red
 * if any rule fails. The flag isToggleChecked controls the end icon's drawable, its accessibility
 * description and whether the text is masked. Focus changes reset the flag and decide whether the
 * indications panel is shown. The panel appears only when the showPasswordIndicator attribute,
 * which defaults to true, is on.
 */
package fr.telrobex.login.app.design.molecule.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import fr.telrobex.login.app.R
import fr.telrobex.login.app.view.components.PasswordIndicationsComponent
import fr.telrobex.login.core.utils.validation.ErrorMessage
import fr.telrobex.login.core.utils.validation.PasswordFieldVerification

class PasswordTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextInput(context, attrs, defStyleAttr) {

    private var textExplanation: TextView? = null
    private var textCharNumber: TextView? = null
    private var textDigit: TextView? = null
    private var textUpperCase: TextView? = null
    private var textLowerCase: TextView? = null
    private var textSpecialChar: TextView? = null
    private var passwordIndicator: PasswordIndicationsComponent? = null

    /**
     * Reads the styled attribute once here and again in initChild, so both paths see the same
     * value.
     */
    private var showPasswordIndications: Boolean = isShowPasswordIndications(attrs)
    /**
     * The dimension is negated, so if it were 24px this would be -24. Used as translationY, it
     * lifts the indicator up when an error is shown.
     */
    private val pwdIndicationsMargin = resources.getDimensionPixelSize(R.dimen.ftv_login_indication_transition_y) * -1

    private var isToggleChecked = false

    override fun getIdLayout(): Int = R.layout.ftv_login_molecule_password_text_input

    override fun initChild() {
        showPasswordIndications = isShowPasswordIndications(attrs)
        isToggleChecked = false
        textExplanation = findViewById(R.id.explain_text)
        textCharNumber = findViewById(R.id.textCharNumber)
        textDigit = findViewById(R.id.textDigit)
        textSpecialChar = findViewById(R.id.textSpecialChar)
        textUpperCase = findViewById(R.id.textUpperCase)
        textLowerCase = findViewById(R.id.textLowerCase)
        passwordIndicator = findViewById(R.id.ftv_login_password_indicator)
        // The field starts masked, which matches the false flag set above.
        editText?.transformationMethod = PasswordTransformationMethod()

        super.initChild()

        // Toggles between masked and visible password, keeping the cursor at the end
        setEndIconOnClickListener {
            // Runs after the flag flips, so the description is built from the state after this
            // click.
            isToggleChecked = !isToggleChecked
            // The drawable and the accessibility text both read the flag, so they must run after
            // it flips.
            setToggleAccessibility()
            setToggleDrawable()
            editText?.run {
                // When the flag is set the text is masked; when it is cleared the transformation
                // is removed and the plain text shows.
                transformationMethod = if (isToggleChecked) PasswordTransformationMethod() else null
                setSelection(text.length)
            }
        }
        // Gives the end icon its first description from the false flag, before any click.
        setToggleAccessibility()
        // The indications panel stays hidden until focus or an error makes it visible.
        setIndicatorVisibility(false)
    }

    /**
     * On each change the rule lines are updated and the listener is called. The error is shown
     * again only if one is already current, so typing alone does not raise a new error.
     */
    override fun getInputTextWatcher(): TextWatcher? = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setValidity(s.toString())
                listener()
                if (currentError != ErrorMessage.NONE) displayErrorWithMessageFrom(errorMessage)
            }

            override fun afterTextChanged(s: Editable){}
        }

    override fun getAccessibilityContentDescription(): String {
        // With indications on, the description is the input label joined by " , " to the
        // indicator's own description.
        return if (showPasswordIndications) resources.getString(R.string.pwd_accessibility_input) + " , " + passwordIndicator?.contentDescription.toString()
        else resources.getString(R.string.pwd_accessibility_input)
    }

    override fun onInputFocus(isFocused: Boolean) {
        // Captures the error message before onFieldFocus runs and hands that captured value to it.
        val currentErrorMessage = errorMessage
        onFieldFocus(
            isFocused = isFocused,
            value = error?.toString(),
            isPassword = getText().isEmpty(),
            _errorMessage = currentErrorMessage,
            textUpdateDelegate = listener,
            displayError = { displayErrorWithMessageFrom(it) }
        )
        // Runs after onFieldFocus, so the toggle and the indicator reflect the error state
        // onFieldFocus has just set.
        setToggleIconModeIfItChanges(isFocused)
        setIndicatorVisibility(isFocused)
    }

    /**
     * Returns false and changes nothing when verification is null. With verification, only the
     * else branch, such as NONE, clears the error and returns true.
     */
    override fun displayErrorWithMessageFrom(errorMessage: ErrorMessage): Boolean {
        verification?.let {
            currentError = errorMessage
            val isFieldValid = when (errorMessage) {
                ErrorMessage.EMPTY -> {
                    setError(resources.getString(it.errorMessageEmpty))
                    false
                }
                ErrorMessage.INFORMATION -> {
                    // With indications on, INFORMATION and INCORRECT use the empty-field message,
                    // because the indicator lists the rules instead.
                    setError(getMessage(
                        id = if (showPasswordIndications) it.errorMessageEmpty else it.errorMessageInformation
                    ))
                    false
                }
                ErrorMessage.INCORRECT -> {
                    setError(getMessage(
                        id = if(showPasswordIndications) it.errorMessageEmpty else it.errorMessageIncorrect
                    ))
                    false
                }
                ErrorMessage.ERROR_WEB -> {
                    val messageWeb = it.errorMessageWeb
                    setError(getMessage(id = messageWeb))
                    false
                }
                else -> {
                    setError(null)
                    true
                }
            }
            // The error area is enabled only while the set message is non-blank.
            isErrorEnabled = !error.isNullOrBlank()
            // Runs after the switch. With indications on it can replace the message just set, for
            // example for INCORRECT or ERROR_WEB.
            setIndicationViewMargin(errorMessage)
            return isFieldValid
        }
        return false
    }

    private fun setValidity(newText: String) {
        setTextExplanationColor(displayIconOnPasswordIndications(newText))
    }

    /**
     * Uses the non-short-circuit `or`, so all five checks run and every rule line is updated even
     * after one fails. For empty text all five give Default, so the result is false and the
     * explanation stays grey.
     */
    private fun displayIconOnPasswordIndications(newText: String): Boolean {
        return verifyRespectMinimalRequired(newText) or
            verifyUpperCaseCharacters(newText) or
            verifyLowerCaseCharacters(newText) or
            verifyStringContainsDigit(newText) or
            verifyContainsSpecialCharacter(newText)
    }

    private fun verifyContainsSpecialCharacter(text: String): Boolean {
        val condition = getPasswordRuleState(text) { PasswordFieldVerification.isStringContainsSpecialCharacter(text) }
        textSpecialChar?.let { setRuleValidity(condition, it) }
        // Only Error counts as failing; Default, which comes from empty text, does not.
        return condition is RuleState.Error
    }

    private fun verifyLowerCaseCharacters(text: String): Boolean {
        val condition = getPasswordRuleState(text) { PasswordFieldVerification.isStringContainsLowerCaseCharacters(text) }
        textLowerCase?.let { setRuleValidity(condition, it) }
        return condition is RuleState.Error
    }

    private fun verifyUpperCaseCharacters(text: String): Boolean {
        val condition = getPasswordRuleState(text) { PasswordFieldVerification.isStringContainsUpperCaseCharacters(text) }
        textUpperCase?.let { setRuleValidity(condition, it) }
        return condition is RuleState.Error
    }

    private fun verifyStringContainsDigit(text: String): Boolean {
        val condition = getPasswordRuleState(text) { PasswordFieldVerification.isStringContainsDigit(text) }
        textDigit?.let { setRuleValidity(condition, it) }
        return condition is RuleState.Error
    }

    private fun verifyRespectMinimalRequired(text: String): Boolean {
        val condition = getPasswordRuleState(text) { PasswordFieldVerification.isLengthRespectMinimalRequired(text.length) }
        textCharNumber?.let { setRuleValidity(condition, it) }
        return condition is RuleState.Error
    }

    /**
     * Empty text gives Default without calling the rule. Otherwise the rule's result picks Valid
     * (grey check) or Error (red cross, error color).
     */
    private fun getPasswordRuleState(text: String, rule: () -> Boolean): RuleState {
        return if (text.isEmpty()) RuleState.Default(R.drawable.ftv_login_black_disk, R.color.ftv_login_grey_condition_text)
        else if (rule()) RuleState.Valid(R.drawable.ftv_login_gray_validation, R.color.ftv_login_grey_condition_text)
        else RuleState.Error(R.drawable.ftv_login_red_cross, R.color.ftv_login_default_error)
    }

    private fun setIndicationViewMargin(errorMessage: ErrorMessage) {
        var indicationsVisible = false
        // Applies only to errors other than EMPTY and NONE while indications are on. It swaps the
        // message for getMessage(null) and lifts the indicator by pwdIndicationsMargin; in every
        // other case the indicator's offset goes back to 0.
        if ((errorMessage != ErrorMessage.EMPTY && errorMessage != ErrorMessage.NONE) && showPasswordIndications) {
            setError(getMessage(null))
            indicationsVisible = true
        }
        passwordIndicator?.translationY = if (indicationsVisible) pwdIndicationsMargin.toFloat() else 0f
    }

    private fun setIndicatorVisibility(isFocused: Boolean) {
        passwordIndicator?.visibility =
            when {
                // The panel is visible only with indications on and when the field is focused or
                // the current error is neither NONE nor EMPTY.
                showPasswordIndications &&
                    (isFocused || (errorMessage != ErrorMessage.NONE && errorMessage != ErrorMessage.EMPTY)) -> View.VISIBLE
                else -> View.GONE
            }
    }

    private fun setToggleIconModeIfItChanges(isFocused: Boolean) {
        // Focus shows the toggle and sets the flag; losing focus hides it and clears the flag.
        // The icon is redrawn and the password is masked again on every focus change.
        isEndIconVisible = isFocused
        isToggleChecked = isFocused
        setToggleDrawable()
        setToggleAccessibility()
        editText?.transformationMethod = PasswordTransformationMethod()
    }

    /**
     * Red when at least one rule is in Error, grey otherwise.
     */
    private fun setTextExplanationColor(hasError: Boolean) {
        textExplanation?.setTextColor(
            ContextCompat.getColor(
                textExplanation!!.context,
                if (hasError) R.color.ftv_login_default_error else R.color.ftv_login_grey_condition_text
            )
        )
    }

    private fun setToggleDrawable() {
        setEndIconDrawable(ContextCompat.getDrawable(context,
            if (isToggleChecked) R.drawable.ic_baseline_visibility_on_24 else R.drawable.ic_baseline_visibility_off_24
        ))
    }

    private fun getToggleAccessibility(): String {
        return resources.getString(
            if (isToggleChecked) R.string.pwd_accessibility_toggle_on
            else R.string.pwd_accessibility_toggle_off
        )
    }

    private fun setRuleValidity(condition: RuleState, view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(condition.icon, 0, 0, 0)
        view.setTextColor(ContextCompat.getColor(context, condition.textColor))
    }

    private fun setToggleAccessibility() = setEndIconContentDescription(getToggleAccessibility())

    private fun isShowPasswordIndications(attrs: AttributeSet?): Boolean {
        // The typed array is recycled in finally, so it is released even though the value is
        // returned from inside try.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PasswordTextInput, 0, 0).apply {
            try {
                return getBoolean(R.styleable.PasswordTextInput_showPasswordIndicator, true)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Pairs a rule line's icon with its text color. The subtype alone tells the verify methods
     * whether the rule failed.
     */
    sealed class RuleState(
        val icon: Int,
        @ColorRes val textColor: Int
    ) {
        class Default(@DrawableRes icon: Int, @ColorRes textColor: Int) : RuleState(icon, textColor)
        class Valid(@DrawableRes icon: Int, @ColorRes textColor: Int) : RuleState(icon, textColor)
        class Error(@DrawableRes icon: Int, @ColorRes textColor: Int) : RuleState(icon, textColor)
    }
}
