/*
 * Renders a loader of six dots from the default layout, each dot repeatedly fading in with its own
 * start delay so the pulse runs across the row. One lazily created AnimatorSet drives all six
 * dots. It is started when the view is attached to a window and cancelled on detach, when every
 * dot goes back to alpha 0. Measurement forces a fixed width-to-height proportion whenever one
 * side is exact, while makeItAppear and makeItDisappear fade the whole view.
 */
package fr.telrobex.login.app.design.molecule.loader

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import fr.telrobex.login.app.R

open class FtvLoaderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Width over height: an exact height of 100 px yields a width of (100 * RATIO).toInt() =
         * 88.
         */
        private const val RATIO = 0.8805461f
        private const val ALPHA_0 = 0f
        private const val ALPHA_1 = 1f
        private const val ANIMATION_DURATION_800 = 800L
    }

    // Lazy, so the lookup runs after init has inflated the layout into this view; the same holds
    // for the other dot fields.
    private val dot1View: View by lazy { findViewById<View>(R.id.ftv_login_loader_dot1) }
    private val dot2View: View by lazy { findViewById<View>(R.id.ftv_login_loader_dot2) }
    private val dot3View: View by lazy { findViewById<View>(R.id.ftv_login_loader_dot3) }
    private val dot4View: View by lazy { findViewById<View>(R.id.ftv_login_loader_dot4) }
    private val dot5View: View by lazy { findViewById<View>(R.id.ftv_login_loader_dot5) }
    private val dot6View: View by lazy { findViewById<View>(R.id.ftv_login_loader_dot6) }

    // Created on the first onAttachedToWindow and reused by every later attach and detach.
    private val animatorSet: AnimatorSet by lazy {
        initAnimatorSet()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ftv_login_loader_view, this)
    }

    private fun initAnimatorSet(): AnimatorSet {
        val anim1 = ObjectAnimator.ofFloat(dot1View, View.ALPHA, ALPHA_0, ALPHA_1).apply {
            duration = ANIMATION_DURATION_800
            startDelay = 0
            repeatCount = ValueAnimator.INFINITE
        }

        val anim2 = ObjectAnimator.ofFloat(dot2View, View.ALPHA, ALPHA_0, ALPHA_1).apply {
            duration = ANIMATION_DURATION_800
            // Start delays grow by roughly 133 ms within the 800 ms cycle. Because an infinitely
            // repeating animator applies its delay only once, the offsets between dots remain on
            // every cycle.
            startDelay = 133
            repeatCount = ValueAnimator.INFINITE
        }

        val anim3 = ObjectAnimator.ofFloat(dot3View, View.ALPHA, ALPHA_0, ALPHA_1).apply {
            duration = ANIMATION_DURATION_800
            startDelay = 266
            repeatCount = ValueAnimator.INFINITE
        }

        val anim4 = ObjectAnimator.ofFloat(dot4View, View.ALPHA, ALPHA_0, ALPHA_1).apply {
            duration = ANIMATION_DURATION_800
            startDelay = 400
            repeatCount = ValueAnimator.INFINITE
        }

        val anim5 = ObjectAnimator.ofFloat(dot5View, View.ALPHA, ALPHA_0, ALPHA_1).apply {
            duration = ANIMATION_DURATION_800
            startDelay = 533
            repeatCount = ValueAnimator.INFINITE
        }

        val anim6 = ObjectAnimator.ofFloat(dot6View, View.ALPHA, ALPHA_0, ALPHA_1).apply {
            duration = ANIMATION_DURATION_800
            startDelay = 666
            repeatCount = ValueAnimator.INFINITE
        }

        return AnimatorSet().apply {
            play(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6)
            // Shared by all six animators through the set. The first quarter rises as 4 * input,
            // so 0.2 gives 0.8. After that, the value is 1 - input * 1.33, so 0.75 gives about
            // 0.0025.
            interpolator = Interpolator { input ->
                return@Interpolator if (input < 0.25) {
                    4 * input
                } else {
                    1 - (input * 1.33f)
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    @SuppressLint("WrongCall")
    private fun setRatioDimensions(newWidth: Int, newHeight: Int) {
        // Hands ConstraintLayout exact specs for both sides, so its children are measured inside
        // the ratio-based box.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
        )
    }

    fun makeItAppear(){
        visibility = VISIBLE
        alpha = ALPHA_0
        // The null listener drops any listener left by makeItDisappear on this view's shared
        // property animator. Without it, the fade-in's end would set the view GONE.
        animate().alpha(ALPHA_1).setListener(null).start()
    }

    fun makeItDisappear(){
        // Posted, so the fade-out runs later on the UI thread from the view's message queue.
        post {
            alpha = ALPHA_1
            animate().alpha(ALPHA_0).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Ignore
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Hides the view only after the fade to 0 completes.
                    visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Ignore
                }

                override fun onAnimationRepeat(animation: Animator) {
                   // Ignore
                }

            }).start()
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet.start()
    }

    public override fun onDetachedFromWindow() {
        // Stops the endless loops before the dots are reset to transparent, so a reattach restarts
        // every dot from hidden.
        this.animatorSet.cancel()
        dot1View.alpha = ALPHA_0
        dot2View.alpha = ALPHA_0
        dot3View.alpha = ALPHA_0
        dot4View.alpha = ALPHA_0
        dot5View.alpha = ALPHA_0
        dot6View.alpha = ALPHA_0
        super.onDetachedFromWindow()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // Height is checked first. With only an exact width of 176, the height is (176 /
        // RATIO).toInt() = 199. Otherwise the parent measures with the specs unchanged.
        if (heightMeasureSpecMode == MeasureSpec.EXACTLY) {
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            setRatioDimensions((heightSize * RATIO).toInt(), heightSize)
        } else if (widthMeasureSpecMode == MeasureSpec.EXACTLY) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            setRatioDimensions(widthSize, (widthSize / RATIO).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
