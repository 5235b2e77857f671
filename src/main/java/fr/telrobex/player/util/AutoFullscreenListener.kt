/*
 * Turns raw device-orientation readings into automatic fullscreen changes for an Activity. Each
 * reading is mapped to a rotation, and a runnable is queued on the controller, replacing any
 * earlier one still waiting. When that runnable runs, it compares the rotation with the last one
 * seen, enters or leaves fullscreen, and locks the Activity to the matching orientation. Sensor
 * delivery follows the lifecycle, starting on resume and stopping on pause.
 */
package fr.telrobex.player.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import controller.FullscreenController
import ui.fullscreen.FullscreenCause as FullscreenReason

internal class AutoFullscreenListener protected constructor(context: Context) : OrientationEventListener(context), LifecycleObserver {

    /**
     * Must be assigned before ON_RESUME enables the listener, because every reading calls
     * removeCallbacks and post on it.
     */
    lateinit var handler: FullscreenController
    var context: Context = context
    var pendingRunnable: Runnable? = null
    /**
     * Last rotation acted on, as a Surface.ROTATION_* value; it starts at ROTATION_0, so a first
     * upright reading does nothing.
     */
    var orientation: Int = 0

    /**
     * Only a stored value of exactly 1 counts as enabled; a missing setting falls back to -1 and
     * reads as disabled.
     */
    val isAutoRotateEnabled get() =
        1 == Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, -1)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun enableListener() {
        enable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disableListener() {
        disable()
    }

    override fun onOrientationChanged( degrees: Int) {
        // Negative degrees mean the orientation is unknown, for example when the device lies flat.
        if (degrees < 0) return
        // For example, 90 degrees falls in 46..135 and maps to ROTATION_270, and 350 falls through
        // to ROTATION_0.
        val newOrientation = when (degrees) {
            in 46..135 -> Surface.ROTATION_270
            in 136..225 -> Surface.ROTATION_180
            in 226..315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }

        // Drops an earlier runnable that is still queued, so one that has not run yet is replaced
        // by the newest reading.
        handler.removeCallbacks(pendingRunnable)
        val runnable = Runnable {
            if (newOrientation != orientation) {
                // Recorded before the auto-rotate check, so turns made while auto-rotate is off
                // still update the baseline.
                orientation = newOrientation
                if (isAutoRotateEnabled) {
                    if (handler.isFullscreen) {
                        if (newOrientation == Surface.ROTATION_0 || newOrientation == Surface.ROTATION_180) {
                            // The context must be an Activity; the cast fails otherwise.
                            handler.setFullscreen(false, FullscreenReason.ORIENTATION)
                            (context as Activity).requestedOrientation = if (newOrientation == Surface.ROTATION_0) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

                        }
                    } else {
                        if (newOrientation == Surface.ROTATION_90 || newOrientation == Surface.ROTATION_270) {
                            handler.setFullscreen(true, FullscreenReason.ORIENTATION)
                            (context as Activity).requestedOrientation = if (newOrientation == Surface.ROTATION_90) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        }
                    }
                }
            }
        }
        pendingRunnable = runnable
        handler.post(runnable)
    }

    companion object
}
