/*
 * Runs a repeating fade cycle on a view. The view fades out over 400 ms, then fades back in while
 * the listener is told the alert was dismissed. After a 5 second wait the object posts itself to
 * restart. The view is held only weakly, so once it is collected the steps that look it up through
 * viewRef are skipped.
 */
package app.pushalert

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference
import newsalert.AlertDismissListener

// Fades the view out and back in, then repeats after 5 seconds until cancelled.
class ViewFader(view: View, val listener: AlertDismissListener) : Runnable {
    private val viewRef: WeakReference<View> = WeakReference(view)

    private val fadeOutAnimator = ObjectAnimator.ofFloat(viewRef?.get(), "alpha", 0.0f)
        .setDuration(400)

    private val fadeInAnimator = ObjectAnimator.ofFloat(viewRef?.get(), "alpha", 1.0f)
        .setDuration(400)

    class EndListener(val onEnd: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onEnd()
        }
    }

    private fun scheduleFadeOut() {
        // Listeners are removed at each end so that the next cycle, which adds a fresh
        // EndListener, does not run the same step twice.
        fadeInAnimator.removeAllListeners()
        viewRef?.get()?.postDelayed(this, 5000)
    }

    private fun finishFadeOut() {
        fadeOutAnimator.removeAllListeners()
        startFadeIn()
        listener.onAlertDismissed()
    }

    private fun startFadeIn() {
        addEndListener(fadeInAnimator) {
            scheduleFadeOut()
        }
        fadeInAnimator.start()
    }

    fun startFadeOut() {
        addEndListener(fadeOutAnimator) {
            finishFadeOut()
        }
        fadeOutAnimator.start()
    }

    private fun addEndListener(animator: ObjectAnimator, onEnd: () -> Unit) {
        animator.addListener(EndListener(onEnd))
    }

    fun cancelFade() {
        viewRef?.get()?.let {
            it.removeCallbacks(this)
            fadeOutAnimator.removeAllListeners()
            fadeInAnimator.removeAllListeners()
        }
    }

    override fun run() {
        // Clearing pending callbacks and listeners first means a run never stacks on top of a
        // cycle already in progress.
        cancelFade()
        viewRef?.get()?.let {
            startFadeOut()
        }
    }
}
