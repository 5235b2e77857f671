package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.ViewConfiguration
import kotlin.math.sqrt

/**
 * Turns touch events into listener calls: drag deltas via lineTo, flings via quadTo, and pinch
 * scale plus focus shift via arcTo.
 */
class TouchGestureHandler(context: Context, private val listener: PathBuilder) {
    private val viewConfiguration = ViewConfiguration.get(context)
    private val touchSlop = viewConfiguration.scaledTouchSlop.toFloat()
    private val scaleListener = object : ScaleGestureDetector.OnScaleGestureListener {
        // Focus of the previous scale step, so arcTo receives the shift since then. onScaleBegin
        // resets it, so the first step reports a zero shift.
        private var lastFocusX: Float = 0F
        private var lastFocusY: Float = 0F

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            // Ignore invalid scale factors.
            if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
                // Returning false tells the detector the step was not consumed, so it keeps
                // measuring from its previous baseline.
                return false
            }
            if (scaleFactor >= 0) {

                listener.arcTo(scaleFactor, detector.focusX, detector.focusY, detector.focusX - lastFocusX, detector.focusY - lastFocusY)
                lastFocusX = detector.focusX
                lastFocusY = detector.focusY
            }
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            lastFocusX = detector.focusX
            lastFocusY = detector.focusY
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Do nothing.
        }
    }
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, scaleListener)
    var isDragging = false
        private set
    private var lastX: Float = 0F
    private var lastY: Float = 0F
    private val minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity.toFloat()
    private var velocityTracker: VelocityTracker? = null
    private var activePointerId = INVALID_POINTER_ID
    /**
     * Recomputed at the end of every event from activePointerId. getEventX/Y therefore read the
     * index found after the previous event.
     */
    private var activePointerIndex = 0

    companion object {
        private const val INVALID_POINTER_ID = -1
    }

    fun isScaling():Boolean=scaleDetector.isInProgress

    fun onTouchEvent(ev: MotionEvent): Boolean {
        //this might trow an exception...
        return try {
            // The scale detector sees every event first. Drag handling still runs during a pinch.
            scaleDetector.onTouchEvent(ev)

            handleTouchAction(ev)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from either step is swallowed, and the event still
            // counts as handled.
            true
        }
    }

    fun handleTouchAction(event: MotionEvent): Boolean {

        // Execute the appropriate code to handle the particular touch event
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Save the ID of this pointer (in case of dragging)
                activePointerId = event.getPointerId(0)

                // Obtain a VelocityTracker to track the velocity of touch events
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)

                // Save the original touch location
                lastX = getEventX(event)
                lastY = getEventY(event)
                isDragging = false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Update the pointer that is down to a non-active pointer
                val index = event.actionIndex
                if (event.getPointerId(index) == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly
                    val newActiveIndex = if (index == 0) 1 else 0
                    activePointerId = event.getPointerId(newActiveIndex)
                    lastX = event.getX(newActiveIndex)
                    lastY = event.getY(newActiveIndex)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Update the active pointer id in case the user is scrolling
                activePointerId = INVALID_POINTER_ID
                //If no fling animation is added recycle the velocity tracker now
                val localVelocityTracker = velocityTracker
                // Flings need a drag past the slop, so a tap never flings.
                if (isDragging && null != localVelocityTracker) {
                    // Save current x, y location
                    lastX = getEventX(event)
                    lastY = getEventY(event)

                    // Track the final velocity
                    localVelocityTracker.addMovement(event)
                    // If the user slowed down enough to fling, then we need to fling the photo
                    localVelocityTracker.computeCurrentVelocity(1000)
                    val xVelocity = localVelocityTracker.xVelocity
                    val yVelocity = localVelocityTracker.yVelocity
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= minFlingVelocity) {
                        // Velocity is passed negated.
                        listener.quadTo(lastX, lastY, -xVelocity, -yVelocity)
                    }
                }
                // Recycle Velocity Tracker
                velocityTracker?.recycle()
                velocityTracker = null

            }
            MotionEvent.ACTION_CANCEL -> {
                // Update the active pointer id in case the user is scrolling
                activePointerId = INVALID_POINTER_ID
                // Recycle Velocity Tracker
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_MOVE -> {
                // Get the location's of the current event
                val x = getEventX(event)
                val y = getEventY(event)

                // Calculate the distance between the last and new touch events
                val dX = x - lastX
                val dY = y - lastY
                if (!isDragging) {
                    // Use Pythagoras to see if we drag operation exceeds the
                    // default touch slop distance passed in. If so flag the gesture
                    // as a drag and update the original x+y touch co-ordinates
                    isDragging = sqrt((dX * dX + dY * dY).toDouble()) >= touchSlop
                }
                if (isDragging) {
                    // Report the drag delta
                    listener.lineTo(dX, dY)
                    // Fling tracker needs to know about this event
                    lastX = x
                    lastY = y
                    velocityTracker?.addMovement(event)
                }
            }
        }

        // Try to ensure the pointer index is reset to point to the active
        // pointer. This can produce an IllegalArgumentException.
        activePointerIndex = event.findPointerIndex(if (activePointerId != MotionEvent.INVALID_POINTER_ID) activePointerId else 0)
        return true
    }

    /**
     * Any exception from the indexed read falls back to the first pointer's coordinate.
     */
    fun getEventX(event: MotionEvent): Float {
        return try {
            event.getX(activePointerIndex)
        } catch (e: Exception) {
            event.x
        }
    }

    fun getEventY(event: MotionEvent): Float {
        return try {
            event.getY(activePointerIndex)
        } catch (e: Exception) {
            event.y
        }
    }
}
