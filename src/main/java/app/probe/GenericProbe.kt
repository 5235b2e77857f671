/*
 * Runs the subclass's onProbe on a background java.util.Timer thread, first after 1000 ms and then
 * every 1000 ms, until stop is called. Calling start again cancels the running timer before making
 * a new one, so an instance has at most one schedule.
 */
package app.probe

import android.util.Log
import listener.Callback2
import java.util.Timer
import java.util.TimerTask

abstract class GenericProbe: Callback2 {


    private var timer: Timer? = null

    fun start() {
        if (timer != null) stop()

        timer = Timer().apply {
            scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    Log.d(LOG_TAG, "Exec probe function")
                    onProbe()
                }
            }, PROBE_START_DELAY, PROBE_FREQUENCY)
        }
    }

    fun stop() {
        val expiredTimer = timer ?: return
        expiredTimer.apply {
            cancel()
            purge()
        }
        // Clearing the field lets a later start build a new Timer, because a cancelled Timer
        // cannot schedule tasks again.
        timer = null
    }

    abstract fun onProbe()

    companion object {
        private const val LOG_TAG = "GENERIC_PROBE_BEHAV"
        private const val PROBE_START_DELAY = 1000L
        const val PROBE_FREQUENCY = 1000L
    }

}
