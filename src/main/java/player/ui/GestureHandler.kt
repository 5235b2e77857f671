/*
 * Splits touch events between a pinch detector and a tap detector and turns their callbacks into
 * GestureListener calls. A pinch is reported once, when it ends. The doubleTapped flag stays set
 * until resetDoubleTap and decides whether a tap counts as single or double.
 */
package player.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

internal class GestureHandler(private val context: Context, private val listener: GestureListener) :
    GestureDetector.SimpleOnGestureListener(), ScaleGestureDetector.OnScaleGestureListener {

    private val scaleDetector = ScaleGestureDetector(context, this)
    private val gestureDetector = GestureDetector(context, this)

    /**
     * While set, single-pointer events reach neither detector and handleTouch returns false.
     */
    private var scaling = false
    private var doubleTapped = false

    /**
     * Call at the beginning of an `onTouch` action.
     */
    fun resetDoubleTap() {
        doubleTapped = false
    }

    fun handleTouch(event: MotionEvent): Boolean {
        // When several fingers are used, only the ScaleGestureListener is called.
        return when {
            event.pointerCount > 1 -> scaleDetector.onTouchEvent(event)
            !scaling -> {
                val gestureHandled = gestureDetector.onTouchEvent(event)
                if (!gestureHandled) {
                    listener.onTouchUnhandled()
                }
                // Single-pointer events count as consumed even when onTouchUnhandled fired.
                true
            }
            else -> false
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapped = true
        listener.onDoubleTapAt(e.x)
        return true
    }

    /**
     * Returning false keeps the detector accumulating, so scaleFactor in onScaleEnd compares the
     * final span with the starting one: fingers going from 200 to 300 px apart give 1.5, a zoom
     * in, and exactly 1 is a zoom out.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scaling = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        scaling = false
        if (detector.scaleFactor > 1) {
            listener.onZoomIn()
        } else {
            listener.onZoomOut()
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (!doubleTapped) {
            listener.onSingleTap()
            return true
        }
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Until resetDoubleTap is called, a later tap-up reports another double tap at its x.
        if (doubleTapped) {
            listener.onDoubleTapAt(e.x)
            return true
        }
        return false
    }

    /**
     * Interface for the gesture handling.
     */
    interface GestureListener {
        fun onDoubleTapAt(x: Float)
        fun onZoomOut()
        fun onZoomIn()
        fun onSingleTap()
        fun onTouchUnhandled()
    }
}
