/*
 * Compound view that inflates a six-dot loader layout and pulses the dots' alpha in a staggered
 * wave while it is attached to a window. The dot views and the AnimatorSet are lazy, so the set is
 * built on first attach, after the init block has inflated the layout the lookups need. Detaching
 * cancels the set and blanks every dot. onMeasure keeps a fixed width-to-height ratio whenever one
 * dimension is exact.
 */
package app.player.eco

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerViewIds

class LoadingDotsView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built once and reused across attach and detach cycles; cancel in onDetachedFromWindow lets
     * the next start run it again.
     */
    private val animatorSet: AnimatorSet by lazy {
        initAnimatorSet()
    }

    /**
     * Resolved lazily because the lookup only succeeds after init has inflated the layout into
     * this view.
     */
    private val dot1: View by lazy {
        this.findViewById(PlayerViewIds.ftv_player_loader_dot1)
    }

    private val dot2: View by lazy {
        this.findViewById(PlayerViewIds.ftv_player_loader_dot2)
    }

    private val dot3: View by lazy {
        this.findViewById(PlayerViewIds.ftv_player_loader_dot3)
    }

    private val dot4: View by lazy {
        this.findViewById(PlayerViewIds.ftv_player_loader_dot4)
    }

    private val dot5: View by lazy {
        this.findViewById(PlayerViewIds.ftv_player_loader_dot5)
    }

    private val dot6: View by lazy {
        this.findViewById(PlayerViewIds.ftv_player_loader_dot6)
    }

    init {
        LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_loader_view, this)
    }

    private fun initAnimatorSet(): AnimatorSet {
        val dot1Animator = ObjectAnimator.ofFloat(dot1, View.ALPHA, 0f, 1f)
            .setDuration(800)
        val dot2Animator = ObjectAnimator.ofFloat(dot2, View.ALPHA, 0f, 1f)
            .setDuration(800)
        val dot3Animator = ObjectAnimator.ofFloat(dot3, View.ALPHA, 0f, 1f)
            .setDuration(800)
        val dot4Animator = ObjectAnimator.ofFloat(dot4, View.ALPHA, 0f, 1f)
            .setDuration(800)
        val dot5Animator = ObjectAnimator.ofFloat(dot5, View.ALPHA, 0f, 1f)
            .setDuration(800)
        val dot6Animator = ObjectAnimator.ofFloat(dot6, View.ALPHA, 0f, 1f)
            .setDuration(800)

        // Delays step by about 800/6 ms, spreading the six 800 ms cycles evenly across one period;
        // the delay applies to the first run only, and later repeats keep that phase offset.
        dot1Animator.startDelay = 0
        dot2Animator.startDelay = 133
        dot3Animator.startDelay = 266
        dot4Animator.startDelay = 400
        dot5Animator.startDelay = 533
        dot6Animator.startDelay = 666

        dot1Animator.repeatCount = ObjectAnimator.INFINITE
        dot2Animator.repeatCount = ObjectAnimator.INFINITE
        dot3Animator.repeatCount = ObjectAnimator.INFINITE
        dot4Animator.repeatCount = ObjectAnimator.INFINITE
        dot5Animator.repeatCount = ObjectAnimator.INFINITE
        dot6Animator.repeatCount = ObjectAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.play(dot1Animator)
            .with(dot2Animator)
            .with(dot3Animator)
            .with(dot4Animator)
            .with(dot5Animator)
            .with(dot6Animator)
        // An interpolator set on the AnimatorSet is passed to every child, so each fraction goes
        // through dotAlphaCurve; with a 0 to 1 range, the curve value becomes the alpha directly.
        animatorSet.interpolator = Interpolator { x -> dotAlphaCurve(x) }
        return animatorSet
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        // Cancel comes before the reset, otherwise running animators would overwrite the zeroed
        // alphas; the dots then start blank on the next attach.
        animatorSet.cancel()
        dot1.alpha = 0f
        dot2.alpha = 0f
        dot3.alpha = 0f
        dot4.alpha = 0f
        dot5.alpha = 0f
        dot6.alpha = 0f
        super.onDetachedFromWindow()
    }

    // Keeps the loader's fixed width-to-height ratio when one dimension is exact.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                val h = MeasureSpec.getSize(heightMeasureSpec)
                // Height wins when both are exact; e.g. h = 1000 gives (880.5461).toInt() = 880.
                val w = (h * 0.8805461f).toInt()
                setRatioDimensions(w, h)
            }
            else -> when (widthMode) {
                MeasureSpec.EXACTLY -> {
                    val w = MeasureSpec.getSize(widthMeasureSpec)
                    // Inverse path: w = 880 gives (999.38).toInt() = 999, so truncation can lose a
                    // pixel on a round trip.
                    val h = (w / 0.8805461f).toInt()
                    setRatioDimensions(w, h)
                }
                else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    /**
     * Calls onMeasure directly, which lint flags, forcing both specs to EXACTLY so
     * ConstraintLayout measures children against the computed size.
     */
    @SuppressLint("WrongCall")
    fun setRatioDimensions(width: Int, height: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    companion object {
        const val DOT_COUNT = 8

        // Quick fade-in over the first quarter, then a linear fade-out.
        private fun dotAlphaCurve(x: Float): Float {
            // At x = 0.1 this gives 0.4, and at x = 0.5 it gives 0.6675.
            return if (x < 0.25) 4 * x else 1 - (x - 0.25f) * 1.33f
        }
    }
}
