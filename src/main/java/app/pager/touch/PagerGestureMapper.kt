/*
 * Turns pager touches into gesture results: drags become up or down swipes, and touch points
 * become edge locations. Four edge regions are built from the bounds rectangle and rebuilt by
 * updateBounds when the bounds or layout direction change, so hit tests use the current geometry.
 * mapSwipe drops multi-pointer and short drags before it classifies the angle, and locateEdges
 * tests the regions in a fixed order.
 */
package app.pager.touch

import android.graphics.RectF
import android.view.MotionEvent
import com.urbanairship.UALog
import gesture.EdgeLocation
import gesture.SwipeDirection
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Creating a [PagerGestureMapper] instance. Be sure to call [updateBounds] if the [rectF] argument is subject to change.
 * Internal pre-calculations are based this parameter, if that rectangle is invalidated, and we don't update it, the
 * region layout will be all wrong.
 */
internal class PagerGestureMapper(private var rectF: RectF, private var isRtl: Boolean) {
    private var topRegion = TopEdgeRegion(rectF)
    private var bottomRegion = BottomEdgeRegion(rectF)
    private var leftRegion = LeftEdgeRegion(rectF)
    private var rightRegion = RightEdgeRegion(rectF)

    /**
     * Returns degrees in 0 until 360, counterclockwise from rightward, with screen y flipped so up
     * is 90. Example: (100,500) to (100,300) gives atan2(200,0)=90, then (90+180)+180=450, and 450
     * % 360 = 90.
     */
    private fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Double =
        ((atan2(y1 - y2, x2 - x1) + Math.PI) * 180 / Math.PI + 180) % 360
    private fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float): Double =
        sqrt(((x2 - x1).pow(2f) + (y2 - y1).pow(2f)).toDouble())

    fun mapSwipe(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): SwipeDirection? {
        UALog.w("PagerGestureMapper - mapSwipe: $e1, $e2, $velocityX, $velocityY")

        // Do nothing for gestures with more than one pointer
        if (e1.pointerCount > 1 || e2.pointerCount > 1) {
            return null
        }

        val initialPoint = e1.x to e1.y
        val finalPoint = e2.x to e2.y
        // Drags under 120 pixels return null, while exactly 120 goes on to the angle check.
        if (distanceBetween(initialPoint.first, initialPoint.second, finalPoint.first, finalPoint.second) < TOUCH_THRESHOLD) {
            // minimum drag distance required to trigger a swipe
            return null
        }

        val angle = angleBetween(
            initialPoint.first,
            initialPoint.second,
            finalPoint.first,
            finalPoint.second
        )
        // Only drags within 15 degrees of straight up or down map to a direction, so horizontal
        // and diagonal swipes return null.
        return when {
            angle in upAngleRange -> { SwipeDirection.UP }
            angle in downAngleRange -> { SwipeDirection.DOWN }
            else -> { null }
        }
    }

    fun locateEdges(fx: Float, fy: Float): List<EdgeLocation>? {
        val x = fx.toInt()
        val y = fy.toInt()
        // Coordinates are truncated to ints first. The first match wins, so a point inside both a
        // top or bottom region and a side region reports only TOP or BOTTOM.
        return when {
            topRegion.contains(x, y) -> {
                listOf(EdgeLocation.TOP)
            }
            bottomRegion.contains(x, y) -> {
                listOf(EdgeLocation.BOTTOM)
            }
            leftRegion.contains(x, y) -> {
                listOf(EdgeLocation.LEFT, if (isRtl) EdgeLocation.END else EdgeLocation.START)
            }
            rightRegion.contains(x, y) -> {
                listOf(EdgeLocation.RIGHT, if (isRtl) EdgeLocation.START else EdgeLocation.END)
            }
            else -> {
                null
            }
        }
    }

    fun updateBounds(boundsRectF: RectF, isRtl: Boolean) {
        // Leaves the existing regions in place when neither the bounds nor the direction changed.
        if (rectF == boundsRectF && this.isRtl == isRtl) {
            return
        }
        rectF = boundsRectF
        this.isRtl = isRtl
        topRegion = TopEdgeRegion(boundsRectF)
        bottomRegion = BottomEdgeRegion(boundsRectF)
        leftRegion = LeftEdgeRegion(boundsRectF)
        rightRegion = RightEdgeRegion(boundsRectF)
    }

    companion object {
        private const val TOUCH_THRESHOLD = 120.0
        val upAngleRange = 75.0..105.0
        val downAngleRange = 255.0..285.0
    }
}
