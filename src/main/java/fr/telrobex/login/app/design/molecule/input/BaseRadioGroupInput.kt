/*
 * Builds a two-choice radio group from an inflated layout, labels its two buttons from XML
 * attributes or subclass defaults, and reports whether a choice has been made. Construction runs a
 * fixed sequence: inflate, read attributes, look up child views, set texts, then set content
 * descriptions from providesContentForRadios. Validation shows the error text when nothing is
 * checked, and the checked-change listener hides it again before running the caller's action.
 * Subclasses supply the default labels and the chosen value.
 */
package fr.telrobex.login.app.design.molecule.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import fr.telrobex.login.app.R
import fr.telrobex.login.app.design.molecule.accessibility.radiobuttons.AccessibilityContentProvider

import androidx.core.util.Supplier

abstract class BaseRadioGroupInput @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null
) : LinearLayout(context, attrs), AccessibilityContentProvider {

    private lateinit var radioGroup: RadioGroup
    lateinit var radioButtonFirstChoice: RadioButton
    lateinit var radioButtonSecondChoice: RadioButton
    private lateinit var textViewErrorMessage: TextView

    lateinit var firstChoiceLabel: String
    lateinit var secondChoiceLabel: String
    /**
     * Falls back to the mandatory-field string when the error_message attribute is absent.
     */
    private var errorMessage = resources.getString(R.string.mandatory_field)

    init {
        initView()
    }

    private fun initView() {
        // The layout is attached to this view, so bindViews can only find its children after this
        // inflate.
        LayoutInflater.from(context).inflate(R.layout.ftv_login_component_radio_group_yes_no, this, true)
        orientation = VERTICAL
        // Must run before setupView, which reads the lateinit labels assigned here; reading them
        // earlier would throw.
        initAttributes()
        bindViews()
        setupView()
        setupAccessibility()
    }

    private fun initAttributes() {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.BaseRadioButton, 0, 0
        ).apply {
            try {
                errorMessage = getString(R.styleable.BaseRadioButton_error_message) ?: errorMessage
                // The default getters are called from init, before subclass property initializers
                // run, so implementations should return values that do not rely on the subclass's
                // own fields.
                firstChoiceLabel = getString(R.styleable.BaseRadioButton_first_choice_label) ?: getDefaultFirstChoiceLabel()
                secondChoiceLabel = getString(R.styleable.BaseRadioButton_second_choice_label) ?: getDefaultSecondChoiceLabel()
            } finally {
                // Recycling in finally returns the TypedArray even if a getter throws.
                recycle()
            }
        }
    }

    private fun bindViews() {
        radioGroup = findViewById(R.id.ftv_yes_no_radio_group)
        radioButtonFirstChoice = findViewById(R.id.ftv_login_newsletter_yes)
        radioButtonSecondChoice = findViewById(R.id.ftv_login_newsletter_no)
        textViewErrorMessage = findViewById(R.id.ftv_yes_no_error_text_view)
    }

    private fun setupView() {
        radioButtonFirstChoice.text = firstChoiceLabel
        radioButtonSecondChoice.text = secondChoiceLabel

        textViewErrorMessage.text = errorMessage
    }

    private fun setupAccessibility() {
        // The provider's firstChoice and secondChoice become the two buttons' content
        // descriptions.
        providesContentForRadios().apply {
            radioButtonFirstChoice.contentDescription = this.firstChoice
            radioButtonSecondChoice.contentDescription = this.secondChoice
        }
    }

    abstract fun getDefaultFirstChoiceLabel(): String
    abstract fun getDefaultSecondChoiceLabel(): String

    fun setChoice(index: Int) {
        // index is a child position in the group, for example 0 for the first choice and 1 for the
        // second; an index with no child there gives a null child.
        radioGroup.check(radioGroup.getChildAt(index).id)
    }

    /**
     * -1 means no button is checked; in that case the error view is made visible as a side effect
     * and false is returned.
     */
    fun isValidAfterVerification() = if (radioGroup.checkedRadioButtonId != -1) {
        true
    } else {
        textViewErrorMessage.visibility = View.VISIBLE
        false
    }

    fun isSuccess(): Supplier<Boolean> {
        // Evaluated each time get() is called; a group that is not VISIBLE counts as successful
        // whatever its selection.
        return Supplier { visibility != View.VISIBLE || radioGroup.checkedRadioButtonId != -1 }
    }

    /**
     * Only replaces the text; visibility is still driven by isValidAfterVerification and the
     * checked-change listener.
     */
    fun setError(errorMessage: String) {
        textViewErrorMessage.text = errorMessage
    }

    fun setOnCheckedChangeListener(action: () -> Unit) {
        // Replaces any listener set earlier; every check change hides the error before calling
        // action.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            textViewErrorMessage.visibility = View.GONE
            action()
        }
    }

    open fun geFristAccessibily(): String? = null

    open fun geSecondAccessibily(): String? = null

    abstract fun getChosenValue(): Any?
}
