/*
 * Builds a two-button yes/no choice view whose layout and styles switch between light and dark
 * resource sets. The constructor reads the dark flag and title settings from XML attributes,
 * inflates the matching layout, binds the label and both buttons, then wires click handlers and an
 * accessibility click action. Clicks and the accessibility action go through
 * switchStateToNextState, which records the choice in currentState and styles one button as
 * selected and the other as unselected, then invoke the registered listener. setState and
 * initializeUnSelected change the selection from code without calling the listener, and setTheme
 * rebuilds the children for the other theme.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.telrobex.login.app.R
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.widget.TextViewCompat

class YesNoButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * UNDEFINED is the value before any choice is made and after initializeUnSelected.
     */
    enum class YESNOSTATE {
        UNDEFINED,
        YES,
        NO
    }

    private var newsletterLabel: TextView? = null
    private var newsletterYesButton: TextView? = null
    private var newsletterNoButton: TextView? = null
    private var currentState = YESNOSTATE.UNDEFINED
    /**
     * Called after each button click or accessibility toggle, never by setState or
     * initializeUnSelected; the no-op default means those paths need no null check.
     */
    private var listener: (() -> Unit) = {}
    /**
     * Selects every layout, style and background id below; only init and setTheme change it.
     */
    private var isDark = false

    private fun getRoundBackgroundId(isDarkTheme: Boolean): Int {
        return if (!isDarkTheme) {
            R.drawable.ftv_login_round_background
        } else {
            R.drawable.ftv_login_round_background_white
        }
    }

    private fun getButtonStyleId(dark: Boolean): Int {
        return if (!dark) {
            R.style.LoginYesNoButton
        } else {
            R.style.LoginYesNoButtonDarkMode
        }
    }

    private fun getSelectedButtonStyleId(dark: Boolean): Int {
        return if (!dark) {
            R.style.LoginYesNoButtonSelected
        } else {
            R.style.LoginYesNoButtonSelectedDarkMode
        }
    }

    private fun getComponentLayoutId(dark: Boolean): Int {
        return if (!dark) R.layout.ftv_login_component_button_yes_no
        else R.layout.ftv_login_component_button_yes_no_dark
    }

    init {

        val attrsArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.YesNoButtonComponent, 0, 0
        )
        // Read before inflateView because the layout choice depends on it, while the title
        // attributes are applied afterwards because the label exists only once inflated.
        isDark = attrsArray.getBoolean(R.styleable.YesNoButtonComponent_isDark, isDark)

        inflateView()

        // The title is shown unless showTitle is set to false, and a missing yesno_title gives
        // null text; the finally block recycles the TypedArray even if applying these throws.
        try {
            newsletterLabel?.visibility =
                if (attrsArray.getBoolean(R.styleable.YesNoButtonComponent_showTitle, true)) View.VISIBLE else View.GONE
            newsletterLabel?.text =
                attrsArray.getString(R.styleable.YesNoButtonComponent_yesno_title)
        } finally {
            attrsArray.recycle()
        }

        setButtonListeners()
        // Assistive services get a toggle instead of a plain click: YES becomes NO, NO becomes YES
        // and UNDEFINED becomes YES, then the listener runs and true reports the action as
        // handled.
        ViewCompat.replaceAccessibilityAction(
            this,
            AccessibilityActionCompat.ACTION_CLICK,
            "action-changer l'état du bouton"
        ) { _, _ ->
            switchStateToNextState(
                accessibilitySwitchState()
            )
            listener()
            true
        }
    }

    private fun inflateView() {
        // With attachToRoot true, inflate returns this view itself, so initView searches the newly
        // added children from the component root.
        LayoutInflater.from(context)
            .inflate(
                getComponentLayoutId(isDark),
                this,
                true
            )
            ?.let { initView(it) }
    }

    /**
     * From UNDEFINED it picks YES, matching how switchStateToNextState treats UNDEFINED.
     */
    private fun accessibilitySwitchState(): YESNOSTATE {
        return when (currentState) {
            YESNOSTATE.YES -> YESNOSTATE.NO
            YESNOSTATE.NO -> YESNOSTATE.YES
            else -> YESNOSTATE.YES
        }
    }

    private fun initView(view: View) {
        newsletterLabel = view.findViewById(R.id.newsletter_label)
        newsletterNoButton = view.findViewById(R.id.newsletter_no_button)
        newsletterYesButton = view.findViewById(R.id.newsletter_yes_button)
    }

    /**
     * UNDEFINED is handled as YES, so currentState is never UNDEFINED after this call. Both
     * buttons must have been found in the layout, because the non-null assertions below throw
     * otherwise.
     */
    private fun switchStateToNextState(state: YESNOSTATE) {
        var viewToSelect: TextView? = null
        var viewToUnSelect: TextView? = null

        when (state) {
            YESNOSTATE.YES -> {
                currentState = YESNOSTATE.YES
                viewToSelect = newsletterYesButton
                viewToUnSelect = newsletterNoButton
            }
            YESNOSTATE.NO -> {
                currentState = YESNOSTATE.NO
                viewToSelect = newsletterNoButton
                viewToUnSelect = newsletterYesButton
            }
            YESNOSTATE.UNDEFINED -> {
                currentState = YESNOSTATE.YES
                viewToSelect = newsletterYesButton
                viewToUnSelect = newsletterNoButton
            }
        }

        updateStyle(viewToSelect!!, viewToUnSelect!!)
    }

    private fun updateStyle(viewToSelect: TextView?, viewToUnSelect: TextView?) {

        viewToSelect?.let { setSelect(it) }
        viewToUnSelect?.let { setUnSelect(it) }
    }

    private fun setSelect(it: TextView) {
        TextViewCompat.setTextAppearance(it, getSelectedButtonStyleId(isDark))
        it.setBackgroundResource(getRoundBackgroundId(isDark))
    }

    private fun setUnSelect(it: TextView) {
        TextViewCompat.setTextAppearance(it, getButtonStyleId(isDark))
        // Resource id 0 removes the background, so only the unselected text appearance remains.
        it.setBackgroundResource(0)
    }

    /**
     * A null choice leaves currentState and both styles untouched; for example setState(false)
     * sets NO, highlights the No button and clears the Yes one.
     */
    fun setState(initialNewsletterChoice: Boolean?) {
        initialNewsletterChoice?.let {
            if (it) {
                currentState = YESNOSTATE.YES
                updateStyle(newsletterYesButton!!, newsletterNoButton!!)
            } else {
                currentState = YESNOSTATE.NO
                updateStyle(newsletterNoButton!!, newsletterYesButton!!)
            }
        }
    }

    fun initializeUnSelected() {
        currentState = YESNOSTATE.UNDEFINED
        newsletterYesButton?.let { setUnSelect(it) }
        newsletterNoButton?.let { setUnSelect(it) }
    }

    fun setVerificationListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Reinflating discards the old label and buttons, so the title text and visibility are
     * captured first and restored on the new label, and the click handlers are bound again.
     * currentState is kept, but no selection style is reapplied to the new buttons.
     */
    fun setTheme(isDark: Boolean) {
        val title = newsletterLabel?.text
        val titleVisibility = newsletterLabel?.visibility
        this.isDark = isDark
        this.removeAllViews()
        inflateView()
        newsletterLabel?.text = title
        titleVisibility?.let { newsletterLabel?.visibility = it }
        setButtonListeners()
    }

    /**
     * Each button forces its own state instead of toggling, so tapping an already selected button
     * restyles it and still calls the listener.
     */
    private fun setButtonListeners() {
        newsletterNoButton?.apply {
            setOnClickListener {
                switchStateToNextState(YESNOSTATE.NO)
                listener()
            }
        }

        newsletterYesButton?.apply {
            setOnClickListener {
                switchStateToNextState(YESNOSTATE.YES)
                listener()
            }
        }
    }
}
