/*
 * Two-choice gender radio group: the first choice is female and the second male. setGender maps a
 * display label to a choice index, while getChosenValue maps the checked button to an API string.
 */
package fr.telrobex.login.app.design.molecule.input

import android.content.Context
import android.util.AttributeSet
import fr.telrobex.login.app.R

class GenderRadioGroupInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRadioGroupInput(
    context, attrs

) {

    override fun getDefaultFirstChoiceLabel(): String =
        resources.getString(R.string.ftv_login_female_gender)

    override fun getDefaultSecondChoiceLabel(): String =
        resources.getString(R.string.ftv_login_male_gender)

    /**
     * Only an exact match with one of the current labels selects a button; any other text passes
     * -1 to setChoice.
     */
    fun setGender(gender: String) {
        val choice = when (gender) {
            firstChoiceLabel -> 0
            secondChoiceLabel -> 1
            else -> -1
        }
        setChoice(choice)
    }

    /**
     * Returns the API string rather than the display label, and "" when neither button is checked.
     */
    override fun getChosenValue(): String =
        when {
            radioButtonFirstChoice.isChecked -> {
                resources.getString(R.string.ftv_login_female_gender_api)
            }

            radioButtonSecondChoice.isChecked -> {
                resources.getString(R.string.ftv_login_male_gender_api)
            }

            else -> ""
        }
}
