package player.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Provides simple view slide in/out and fade in/out functions using view animator.
 */
internal object ViewFader {
    /**
     * Slide in a view.
     *
     * @param view the view to slide in
     * @param duration the animation duration in milliseconds
     * @param slideOffset the slide offset in pixels
     * @param initialSlideY if not null, the "y" value of the view will be reset to this value
     * before animation
     * @param onAnimationCancelOrEnd a callback executed when the animation is ended or cancelled
     */
    fun slideIn(
        view: View,
        duration: Long,
        slideOffset: Float,
        initialSlideY: Float?,
        onAnimationCancelOrEnd: () -> Unit
    ) {
        // Cancelling first lets the previous listener see its cancel. Clearing it afterwards keeps
        // a stale listener off a later animation, because the view reuses one animator.
        view.animate().cancel()
        view.animate().setListener(null)
        animateSlideIn(view, duration, slideOffset, initialSlideY, onAnimationCancelOrEnd)
    }

    /**
     * Slide out a view.
     *
     * @param view the view to slide out
     * @param duration the animation duration in milliseconds
     * @param slideOffset the slide offset in pixels
     * @param initialSlideY if not null, the "y" value of the view will be reset to this value once
     * hidden so that the next call to slideIn will start at this value
     * @param onAnimationEnd a callback executed when the animation is ended or cancelled
     */
    fun slideOut(
        view: View,
        duration: Long = DEFAULT_FADE_MILLIS,
        slideOffset: Float = 0f,
        initialSlideY: Float?,
        onAnimationEnd: () -> Unit = {}
    ) {
        view.animate().cancel()
        view.animate().setListener(null)
        animateSlideOut(view, duration, slideOffset, initialSlideY, onAnimationEnd)
    }

    /**
     * Fade in a view.
     *
     * @param view the view to fade in
     * @param duration the animation duration in milliseconds
     */
    fun fadeIn(view: View, duration: Long) {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
            // The listener is cleared so a HideAnimatorListener left on the shared animator cannot
            // hide the view when this fade ends.
            view.animate().alpha(1f).setDuration(duration).setListener(null)
        }
    }

    /**
     * Fade in a view.
     *
     * @param view the view to fade in, nullable
     * @param duration the animation duration in milliseconds
     */
    fun showFade(view: View?, duration: Long = DEFAULT_FADE_MILLIS) {
        view ?: return
        if (view.visibility != View.VISIBLE) {
            fadeIn(view, duration)
        } else {
            // Cancel any animation that could change the visibility afterwards.
            view.animate().setListener(null).cancel()
            // Restores full opacity if the cancel cut a fade-out short.
            view.alpha = 1f
        }
    }

    /**
     * Fade out a view. The [View.getVisibility] property will be set to
     * [View.INVISIBLE] after the fade animation.
     *
     * @param view the view to fade out
     * @param duration the animation duration in milliseconds. If 0, the view visibility will be
     * changed synchronously.
     * @param onAnimationEnd a callback executed when the animation is ended.
     */
    fun fadeOut(view: View?, duration: Long = DEFAULT_FADE_MILLIS, onAnimationEnd: () -> Unit = {}) {
        view ?: return
        // Only a visible view is faded. Zero duration hides it synchronously without calling
        // onAnimationEnd.
        if (view.visibility == View.VISIBLE) {
            view.alpha = 1f
            if (duration != 0L) {
                view.animate().alpha(0f).setDuration(duration)
                    .setListener(HideAnimatorListener(onAnimationEnd, view))
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * On cancel, the view is snapped to its shown state: opaque, and at startY when given.
     */
    class ShowAnimatorListener(private val view: View, private val startY: Float?, private val onEnd: () -> Unit) :
        AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            cancelled = true
            view.alpha = 1f
            if (startY != null) {
                view.y = startY
            }
            onEnd()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!cancelled) {
                onEnd()
            }
        }
    }

    /**
     * The callback runs before the view becomes INVISIBLE.
     */
    class HideAnimatorListener(private val onEnd: () -> Unit, private val view: View) :
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            onEnd()
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * On cancel, the view is hidden and y restored without calling onEnd. On end, onEnd runs as
     * well.
     */
    class HideRestoreYListener(private val onEnd: () -> Unit, private val view: View, private val startY: Float?) :
        AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view.visibility = View.INVISIBLE
            if (startY != null) {
                view.y = startY
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd()
            view.visibility = View.INVISIBLE
            if (startY != null) {
                view.y = startY
            }
        }
    }

    /**
     * Default used by slideOut, showFade and fadeOut.
     */
    private const val DEFAULT_FADE_MILLIS = 200L

    private fun animateSlideIn(
        view: View,
        duration: Long,
        slideOffset: Float,
        initialSlideY: Float?,
        onAnimationEnd: () -> Unit
    ) {
        var returnView: View? = null
        // A null initialSlideY never equals y, so the slide always runs. A visible view already at
        // initialSlideY is left alone, and onAnimationCancelOrEnd is not called.
        if (view.visibility != View.VISIBLE || view.y != initialSlideY) {
            returnView = view
        }
        returnView?.also {
            it.visibility = View.VISIBLE
            it.alpha = 0f
            // The view starts slideOffset below the target. Example: initialSlideY 100 and
            // slideOffset 40 put y at 140.
            it.y = (initialSlideY ?: it.y) + slideOffset
            it.animate()
                .alpha(1f)
                .y(it.y - slideOffset)
                .setDuration(duration)
                .setListener(ShowAnimatorListener(it, initialSlideY, onAnimationEnd))
        }
    }

    private fun animateSlideOut(
        view: View,
        duration: Long,
        slideOffset: Float,
        initialSlideY: Float?,
        onAnimationEnd: () -> Unit
    ): View? = view.takeIf { it.visibility == View.VISIBLE }?.also {
        it.alpha = 1f
        if (duration != 0L) {
            // The view fades while moving to (initialSlideY or the current y) + slideOffset.
            // HideRestoreYListener then hides it and puts y back.
            it.animate()
                .alpha(0f)
                .y((initialSlideY ?: it.y) + slideOffset)
                .setDuration(duration)
                .setListener(HideRestoreYListener(onAnimationEnd, it, initialSlideY))
        } else {
            // With zero duration the view is hidden at once, y is not restored and onAnimationEnd
            // is not called.
            it.visibility = View.INVISIBLE
        }
    }
}
