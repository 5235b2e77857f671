package orientation

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.OrientationEventListener
import kotlin.properties.Delegates

/**
 * Orientation listener for the slideshow screen. Once a lock has been set, it resets the orientation
 * as soon as the device is rotated into the angle range watched by that lock.
 *
 * We make a distinction between orientation angles and orientations
 *  - angles describe the device rotation as reported by the sensor
 *  - the orientation defines if the content displayed to the user is more landscape or portrait
 */
class SlideshowOrientationListener(
    private val context: Context,
    private val listener: OrientationRequestListener
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

    /**
     * Sensor angle ranges in degrees. 180 falls in both landscape ranges. Angles 41..69 and
     * 291..319 fall in none, so they never trigger a reset.
     */
    companion object {
        private val landscapeAngles = 70..180
        private val reverseLandscapeAngles = 180..290

        private val portraitAngles = 0..40
        private val reversePortraitAngles = 320..360
    }

    /**
     * After updateLockState exactly one of these flags is true. After resetOrientation both are
     * false.
     */
    var lockedPortrait: Boolean = false
    var lockedLandscape: Boolean = false

    /**
     * Current orientation of the displayed content; the listener is notified whenever it changes.
     */
    var orientation: RequestedOrientation by Delegates.observable(
        initialValue = RequestedOrientation.PORTRAIT,
        onChange = { _, oldValue, newValue ->
            if (newValue != oldValue) {
                // Assigning the same value again does not notify. Only the first reset after
                // PORTRAIT, or after any other value, reaches the listener.
                listener.onOrientationRequested(newValue)
            }
        }
    )

    private fun isAnyLandscape(orientation: Int): Boolean {
        return isReverseLandscape(orientation) || isLandscape(orientation)
    }

    private fun isReverseLandscape(orientation: Int): Boolean {
        return orientation in reverseLandscapeAngles
    }

    private fun isLandscape(orientation: Int): Boolean {
        return orientation in landscapeAngles
    }

    private fun isAnyPortrait(orientation: Int): Boolean {
        return isReversePortrait(orientation) || isPortrait(orientation)
    }

    private fun isReversePortrait(orientation: Int): Boolean {
        return orientation in reversePortraitAngles
    }

    private fun isPortrait(orientation: Int): Boolean {
        return orientation in portraitAngles
    }

    override fun onOrientationChanged(angle: Int) {
        // Orientation is unavailable -> do nothing
        if (angle == ORIENTATION_UNKNOWN) return

        // A matching case resets the orientation, which also disables the listener. So each lock
        // fires at most once.
        when {
            isAnyLandscape(angle) && lockedPortrait -> {
                resetOrientation()
            }
            isAnyPortrait(angle) && lockedLandscape -> {
                resetOrientation()
            }
            else -> Unit
        }
    }

    /**
     * A portrait configuration sets lockedLandscape, so the reset waits for a portrait angle. Any
     * other value sets lockedPortrait and waits for a landscape angle.
     */
    fun updateLockState(orientation: Int) {
        lockedLandscape = orientation == Configuration.ORIENTATION_PORTRAIT
        lockedPortrait = !lockedLandscape
        enable()
    }

    fun resetOrientation() {
        // Disabling first stops further sensor callbacks from acting on the flags while they are
        // being cleared.
        disable()
        lockedLandscape = false
        lockedPortrait = false
        orientation = RequestedOrientation.UNSPECIFIED
    }
}
