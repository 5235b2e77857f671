/*
 * Provides a two-choice radio group labelled yes then no, whose value is true only when the first
 * choice is checked. It also supplies accessibility text for both radios, taken from the agree and
 * refuse newsletter strings.
 */
package fr.telrobex.login.app.design.molecule.input

import android.content.Context
import android.util.AttributeSet
import fr.telrobex.login.app.R
import fr.telrobex.login.app.design.molecule.accessibility.radiobuttons.AccessibilityContentProvider
import fr.telrobex.login.app.design.molecule.accessibility.radiobuttons.RadioAccessibilityContent

class YesNoRadioGroupInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRadioGroupInput(context, attrs), AccessibilityContentProvider {

    override fun getDefaultFirstChoiceLabel(): String = resources.getString(R.string.ftv_login_yes)

    override fun getDefaultSecondChoiceLabel(): String = resources.getString(R.string.ftv_login_no)

    /**
     * False both when the second choice is checked and when neither choice is checked.
     */
    override fun getChosenValue(): Boolean =
        radioButtonFirstChoice.isChecked

    override fun providesContentForRadios(): RadioAccessibilityContent {
        return RadioAccessibilityContent(
            firstChoice = resources.getString(R.string.agree_receive_news_letter),
            secondChoice = resources.getString(R.string.refuse_receive_news_letter)
        )
    }
}
