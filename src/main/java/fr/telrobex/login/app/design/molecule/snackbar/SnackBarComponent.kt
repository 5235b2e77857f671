/*
 * Shows a message bar that springs up from below the screen and slides back down when dismissed.
 * Construction reads isCard and isDark, inflates one of four layouts into this view and parks it
 * off screen. showWithType fills the text, icon and buttons from a SnackBarHelper.SnackBarType and
 * starts the show spring. computeAnimationDistance rebuilds both springs from distanceFromBottom
 * and the screen size. Most steps are posted to the main queue, so they run in the order they were
 * queued. Auto-closing types schedule runnableDelayed once the show spring settles.
 */
package fr.telrobex.login.app.design.molecule.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.getHtmlTextFrom
import fr.telrobex.login.app.common.extension.getVersionedColor
import fr.telrobex.login.app.view.components.YesNoButtonComponent

class SnackBarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var ftvSnackBarComponentContainer: ConstraintLayout? = null
    private var snackBarContainer: ConstraintLayout? = null
    private var flowButton: Flow? = null
    private var topShadow: ImageView? = null
    private var snackBarText: AppCompatTextView? = null
    private var snackBarIcon: AppCompatImageView? = null
    private var snackBarYesNo: YesNoButtonComponent? = null
    private var snackBarValid: MaterialButton? = null
    private var snackBarCancel: MaterialButton? = null

    /**
     * Invoked by the hide spring's end listener and then set to null, so each assigned callback
     * runs at most once.
     */
    var onHideDelegate: (() -> Unit)? = null
    var isCard: Boolean = false
    /**
     * Logical shown state, separate from View visibility. display sets it true only inside its
     * posted block, while hide clears it at once. Configuration changes and updateDeltaAnimation
     * read it to choose between showing again and hiding.
     */
    var isVisible: Boolean = false
    private var isDark: Boolean = false
    var type: SnackBarHelper.SnackBarType = SnackBarHelper.SnackBarType.VALIDATION
    private var margin: Int = 0
    /**
     * The show spring's target Y is the negative of this value, so 0 targets Y 0.
     */
    private var distanceFromBottom: Int = 0

    private var animationOn: SpringAnimation? = null
    private var animationOff: SpringAnimation? = null

    /**
     * Attributes are read first because reading them inflates the child views that the container
     * setup and touch blocking below look up.
     */
    init {
        visibility = View.INVISIBLE

        setUpViewWithAttributes(attrs)
        setUpSnackBarContainer()

        (if (isCard) this else ftvSnackBarComponentContainer)?.let { preventClickingThroughTheSnackBar(it) }
    }

    /**
     * After the current queue drains, rebuilds both springs for the new distance and replays show
     * or hide so the view moves to it.
     */
    fun updateDeltaAnimation(distanceFromBottom: Int) {
        this.distanceFromBottom = distanceFromBottom
        post {
            computeAnimationDistance()
            updatePositionWithAnimation()
        }
    }

    /**
     * The message is set before initWith and display, which configure the type and post the show
     * spring. The overload below does the same with a plain string.
     */
    fun showWithType(
        type: SnackBarHelper.SnackBarType,
        @StringRes messageId: Int
    ) {
        visibility = View.VISIBLE

        snackBarText?.text = getHtmlTextFrom(resources.getString(messageId))

        invalidate()
        requestLayout()
        initWith(type)
        display()
    }

    fun showWithType(
        type: SnackBarHelper.SnackBarType,
        message: String
    ) {
        visibility = View.VISIBLE

        snackBarText?.text = getHtmlTextFrom(message)

        invalidate()
        requestLayout()
        initWith(type)
        display()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun preventClickingThroughTheSnackBar(view: View) {
        view.setOnTouchListener { v, event ->
            v.onTouchEvent(event)
            true
        }

        view.setOnHoverListener { v, event ->
            v.onHoverEvent(event)
            true
        }
    }

    /**
     * Posted to run after construction. The starting Y is the off-screen position, so the first
     * show spring rises from below.
     */
    private fun setUpSnackBarContainer() {
        post {
            snackBarContainer?.minHeight = resources.getDimensionPixelSize(R.dimen.ftv_login_height_background_snackbar)
            snackBarContainer?.setBackgroundColor(getVersionedColor(getContainerBackgroundColorId(isDark)))

            y = defineYPositionWithNoAnimation()
        }
    }

    private fun getContainerBackgroundColorId(isDark: Boolean): Int =
        if (!isDark) R.color.ftv_login_background_default else R.color.ftv_login_background_dark

    /**
     * isCard and isDark default to the fields' current values, which are false. The TypedArray is
     * recycled in finally even if a read throws.
     */
    private fun setUpViewWithAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SnackBarComponent,
            0, 0
        ).apply {
            try {
                isCard = getBoolean(R.styleable.SnackBarComponent_isCard, this@SnackBarComponent.isCard)
                isDark = getBoolean(R.styleable.SnackBarComponent_isDark, this@SnackBarComponent.isDark)
                getView(isDark)?.let { initView(it) }

                margin = if (isCard) {
                    this@SnackBarComponent.resources.getDimensionPixelSize(R.dimen.ftv_login_snackbar_margin_card)
                } else {
                    0
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Labels are overwritten only when the type supplies one, so a null text leaves the button's
     * previous label in place.
     */
    private fun initWith(type: SnackBarHelper.SnackBarType) {
        this.type = type

        snackBarYesNo?.initializeUnSelected()

        type.ic.let { snackBarIcon?.setImageDrawable(ResourcesCompat.getDrawable(resources, it, null)) }

        type.okButtonText?.let {
            snackBarValid?.text = resources.getString(it)
            snackBarValid?.requestLayout()
        }

        type.cancelButtonText?.let {
            snackBarCancel?.text = resources.getString(it)
            snackBarCancel?.requestLayout()
        }

        snackBarCancel?.setOnClickListener { hideWithDelay() }

        // Visibility
        flowButton?.visibility = SnackBarHelper.getVisibilityFromChild(type.okButtonVisible, type.cancelButtonVisible)
        snackBarYesNo?.visibility = type.snackBarVisible
        snackBarValid?.visibility = type.okButtonVisible
        snackBarCancel?.visibility = type.cancelButtonVisible

        // This is queued before display's post, so on the main queue the rebuild runs first and
        // display starts the fresh show spring for this type.
        post {
            requestLayout()
            computeAnimationDistance()
        }
    }

    private fun getView(isDark: Boolean): View? = if (isCard) {
        LayoutInflater.from(context).inflate(getComponentCardLayoutId(isDark), this, true)
    } else {
        LayoutInflater.from(context).inflate(getComponentLayoutId(isDark), this, true)
    }

    private fun getComponentCardLayoutId(isDark: Boolean): Int =
        if (!isDark) R.layout.ftv_login_component_snackbar_card else R.layout.ftv_login_component_snackbar_card_dark

    private fun getComponentLayoutId(isDark: Boolean): Int =
        if (!isDark) R.layout.ftv_login_component_snackbar else R.layout.ftv_login_component_snackbar_dark

    private fun initView(view: View) {
        view.apply {
            ftvSnackBarComponentContainer = findViewById(R.id.ftv_snackbar_component_container)
            snackBarContainer = findViewById(R.id.snackbar_container)
            flowButton = findViewById(R.id.flow_button)
            topShadow = findViewById(R.id.top_shadow)
            snackBarText = findViewById(R.id.snackbar_text)
            snackBarIcon = findViewById(R.id.snackbar_icon)
            snackBarYesNo = findViewById(R.id.snackbar_yesno)
            snackBarValid = findViewById(R.id.snackbar_valid)
            snackBarCancel = findViewById(R.id.snackbar_cancel)

            topShadow?.visibility = if (!isCard) View.VISIBLE else View.GONE
        }
    }

    /**
     * The posted block cancels a running hide spring before starting the show spring, so the two
     * never drive Y at the same time.
     */
    private fun display() {
        if (isCard) {
            setOnClickListener { hideWithDelay() }
        }

        post {
            isVisible = true

            animationOff?.cancel()
            animationOn?.start()
        }
    }

    fun hideWithDelay(isSavedState: Boolean = false) = hide(DELAY_GENERIC, isSavedState)
    fun hideWithNoDelay(isSavedState: Boolean = false) = hide(NO_DELAY, isSavedState)
    /**
     * Cancels a pending auto-dismiss and marks the bar hidden at once. After waitDelay ms it stops
     * the show spring and starts the hide spring. With isSavedState true, the view keeps its
     * visibility instead of becoming GONE.
     */
    private fun hide(waitDelay: Long, isSavedState: Boolean = false) {
        removeCallbacks(runnableDelayed)

        if (isCard) {
            setOnClickListener(null)
        }

        isVisible = false

        postDelayed({
            if (!isSavedState) {
                visibility = View.GONE
            }

            // Stop the show animation
            animationOn?.cancel()
            // Animate down the snackbar component
            animationOff?.start()
        }, waitDelay)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A shown bar gets springs for the new screen size and is shown again. A hidden bar is
        // made invisible and moved to Y equal to the screen height.
        post {
            if (isVisible) {
                computeAnimationDistance()
                display()
            } else {
                visibility = View.INVISIBLE
                y = resources.displayMetrics.heightPixels.toFloat()
            }
        }
    }

    /**
     * Each call replaces both springs along with their end listeners. It must therefore run before
     * display or hide for a new distance, type or margin to take effect.
     */
    private fun computeAnimationDistance() {
        SpringAnimation(
            this@SnackBarComponent,
            DynamicAnimation.Y,
            -distanceFromBottom.toFloat()
        ).apply {
            // A damping ratio of 0.5 is below 1, so the spring overshoots and bounces before
            // settling. Both springs share these values.
            spring.setDampingRatio(0.5f)
            spring.setStiffness(1500f)
        }.also {
            animationOn = it
            it.addEndListener { _, _, _, _ ->
                if (type.autoClosing) {
                    postDelayed(
                        runnableDelayed,
                        TIMER_TO_DISMISS + TIMER_ON_GENERIC
                    )
                }
            }
        }.let {
            SpringAnimation(
                this@SnackBarComponent,
                DynamicAnimation.Y,
                defineYPositionWithNoAnimation()
            ).apply {
                spring.setDampingRatio(0.5f)
                spring.setStiffness(1500f)
            }
        }.also {
            animationOff = it
            it.addEndListener { _, _, _, _ ->
                onHideDelegate?.invoke()
                onHideDelegate = null
            }
        }
    }

    /**
     * The larger screen side keeps the bar off screen in either orientation. For example, a
     * 1080x2340 screen with a margin of 16 gives 2356.
     */
    private fun defineYPositionWithNoAnimation(): Float =
        (resources.displayMetrics.heightPixels.coerceAtLeast(
            resources.displayMetrics.widthPixels
        )) + margin.toFloat()

    private fun updatePositionWithAnimation() {
        if (isVisible) display() else hideWithNoDelay()
    }

    /**
     * Removes and re-inflates all children for the new theme. The new children hold layout
     * defaults until the next showWithType configures them. margin and isCard are unchanged.
     */
    fun setTheme(isDark: Boolean) {
        this.isDark = isDark

        removeAllViews()
        getView(this.isDark)?.let { initView(it) }
        snackBarContainer?.minHeight = resources.getDimensionPixelSize(R.dimen.ftv_login_height_background_snackbar)
        snackBarContainer?.setBackgroundColor(getVersionedColor(getContainerBackgroundColorId(this.isDark)))
        (if (isCard) this else ftvSnackBarComponentContainer)?.let { preventClickingThroughTheSnackBar(it) }
    }

    /**
     * Checks type again when it runs, since a later showWithType may have switched to a type that
     * does not close by itself.
     */
    private val runnableDelayed = Runnable { if (type.autoClosing) hideWithNoDelay() }

    companion object {

        private const val TIMER_TO_DISMISS = 8042

        private const val NO_DELAY: Long = 0

        private const val TIMER_ON_GENERIC = 342L
        private const val DELAY_GENERIC = 400L
    }
}
