package player.ext

import android.view.View
import android.view.ViewTreeObserver

/**
 * Returns the dimension in pixels corresponding to the given resource ID.
 */
internal fun View.getDimenPixels(resId: Int): Int =
    context.resources.getDimensionPixelSize(resId)

/**
 * Executes the given [function] once, after the next global layout event.
 */
internal fun <T : View> T.onNextGlobalLayout(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed before function runs, so it fires once even if function
            // triggers another layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }
    })
}

/** Returns the dimension in pixels of the given resource ID, read through [view]. */
@JvmName("getDimenPixelsOf")
internal fun getDimenPixels(view: View, resId: Int): Int = view.getDimenPixels(resId)
