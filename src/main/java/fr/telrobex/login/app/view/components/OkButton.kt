/*
 * A validation bar that shows either a validate button or an indication label, plus a close button
 * and a loader container. Callers pass Boolean suppliers: when none returns false the validate
 * button shows, otherwise the label replaces it, and initButton routes clicks to the valid or
 * invalid action by the same test. The animated variant also posts spring animations on vertical
 * translation.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import androidx.core.util.Consumer
import androidx.core.util.Supplier

class OkButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var validateButton: MaterialButton
    private lateinit var buttonContainer: FrameLayout
    private lateinit var fieldTextView: TextView
    private lateinit var closeButton: MaterialButton
    private val showRunnable: () -> Unit
    /**
     * Each runnable cancels the opposite spring before starting its own, and the show step also
     * makes the view visible first.
     */
    private val hideRunnable: () -> Unit
    private lateinit var animationOn: SpringAnimation
    private lateinit var animationOff: SpringAnimation

    private companion object {
        @Deprecated("Deprecated in Java")
        private const val IS_NOT_SUCCESS = false
    }

    /**
     * The lambdas read animationOn and animationOff only when they run, which is after
     * updateOffAnimation at the end of init has set both.
     */
    init {
        showRunnable = {
            visibility = View.VISIBLE
            animationOff.cancel()
            animationOn.start()
        }
        hideRunnable = {
            animationOn.cancel()
            animationOff.start()
        }
        LayoutInflater.from(context).inflate(R.layout.ftv_login_button_ok, this, true)
        // The finally block recycles the attribute array even if a view lookup throws; the button
        // and label texts come from the validation and indication attributes.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OkButton,
            0, 0
        ).apply {
            try {
                validateButton = findViewById(R.id.validateRegisterButton)
                closeButton = findViewById(R.id.button_close)
                fieldTextView = findViewById(R.id.labelFilledField)
                buttonContainer = findViewById(R.id.ok_button_loader_container)

                validateButton.text = getString(R.styleable.OkButton_validation)
                fieldTextView.text =
                    getString(R.styleable.OkButton_indication)
            } finally {
                recycle()
            }
        }
        updateOffAnimation()
    }

    private fun updateButtonVisibility() {
        validateButton.isVisible = true
        fieldTextView.isVisible = false
    }

    fun updateButtonVisibility(vararg isCorrectFieldList: Supplier<Boolean>) {
        // IS_NOT_SUCCESS is false, so only suppliers that return false count as failures. For
        // example, results true, false, true give one failure and hide the validate button, and an
        // empty list gives none.
        val notOkList = isCorrectFieldList.toList().filter { it.get() == IS_NOT_SUCCESS }

        if (notOkList.isEmpty()) {
            updateButtonVisibility()
        } else {
            hiddenValidateButton()
        }
    }

    /**
     * Rebuilds the springs, then posts the show step so that it runs on the UI thread after the
     * current message.
     */
    private fun display() {
        updateOffAnimation()
        post(showRunnable)
        removeCallbacks(hideRunnable)
    }

    /**
     * duration is the delay in milliseconds before the hide step runs; the springs are rebuilt
     * first, so the hide uses new instances.
     */
    fun hide(duration: Long) {
        updateOffAnimation()
        postDelayed(hideRunnable, duration)
        removeCallbacks(showRunnable)
    }

    fun initButton(
        actionValid: Consumer<View>,
        actionInvalid: Consumer<View>? = null,
        hasErrorList: List<Supplier<Boolean>>,
    ) {

        initNavigationListener(validateButton, actionValid, actionInvalid, hasErrorList)
    }

    private fun initNavigationListener(
        button: View,
        actionValid: Consumer<View>,
        actionInvalid: Consumer<View>?,
        hasErrorList: List<Supplier<Boolean>>,
    ) {

        // The suppliers are read at click time, so the field state at the moment of the click
        // decides the outcome; when actionInvalid is null, a failing click does nothing.
        button.setOnClickListener { v ->
            val errorList = hasErrorList.map {
                it.get()
            }
            val notOkList = errorList.filter { it == IS_NOT_SUCCESS }

            if (notOkList.isEmpty()) {
                actionValid.accept(v)
            } else {
                actionInvalid?.accept(v)
            }
        }
    }

    private fun updateOffAnimation() {
        // Both springs settle TRANSLATION_Y at 0 with stiffness 1500 and a damping ratio of 0.5,
        // which is below 1, so the motion overshoots and bounces.
        animationOn = SpringAnimation(this@OkButton, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            spring.setDampingRatio(0.5f)
            spring.setStiffness(1500f)
        }
        animationOff = SpringAnimation(this@OkButton, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            spring.setDampingRatio(0.5f)
            spring.setStiffness(1500f)
        }
    }

    fun hiddenValidateButton() {
        validateButton.isVisible = false
        fieldTextView.isVisible = true
    }

    fun initClosing(navigationUp: () -> Unit) {
        closeButton.setOnClickListener {
            navigationUp.invoke()
        }
    }

    fun makeLoaderAppear() {
        buttonContainer.isVisible = true
    }

    fun makeLoaderDisappear() {
        buttonContainer.isVisible = false
    }

    fun setValidateButtonVisible() {
        updateButtonVisibility()
    }

    /**
     * The closing and finishing states both hide the validate button and the label and show the
     * close button; the finishing state also relabels it.
     */
    fun transformClosingState() {
        validateButton.visibility = GONE
        fieldTextView.visibility = GONE
        closeButton.visibility = VISIBLE
    }

    fun transformFinishingState() {
        validateButton.visibility = GONE
        fieldTextView.visibility = GONE
        closeButton.visibility = VISIBLE
        closeButton.setText(R.string.finishing_state)
    }

    fun updateButtonVisibilityAnimated(vararg isCorrectFieldList: Supplier<Boolean>) {

        val notOkList = isCorrectFieldList.toList().filter { it.get() == IS_NOT_SUCCESS }
        if (notOkList.isEmpty()) {
            updateButtonVisibility()
            display()
        } else {
            hiddenValidateButton()
            // The 30 ms delay defers the hide step past this call, while the label is already
            // visible at once.
            hide(30L)
        }
    }
}
