/*
 * Collects repeated seek presses into one seek. Each press changes a signed step count and
 * restarts an 800 ms main-thread timer. When the timer fires with no newer press, one seek covers
 * all the steps. Reversing direction discards the steps counted the other way.
 */
package app.player3

import android.os.Handler
import android.os.Looper
import kotlin.math.max
import kotlin.math.min

class SeekScheduler(
    private val player: SeekPlayer
) {
    companion object

    interface SeekPlayer {
        val duration: Int?
        val currentPosition: Long
        fun seekBackward(position: Int, seekingInLive: Boolean)
        fun seekForward(position: Int, seekingInLive: Boolean)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val repeatDelay = 800L
    private var seekStep = 0

    // Applies the accumulated steps once no new seek request arrived for repeatDelay
    private val tickRunnable: Runnable by lazy {
        Runnable {
            if (seekStep == 0) return@Runnable

            // Without a duration, the current position is the upper bound. Example: three forward
            // presses give a target of position plus 30, clamped between 0 and the duration.
            val totalDuration = player.duration ?: player.currentPosition.toInt()
            val targetPosition = min(max(player.currentPosition + seekStep * 10, 0).toInt(), totalDuration)

            if (seekStep > 0) player.seekForward(targetPosition, forward)
            else player.seekBackward(targetPosition, forward)

            seekStep = 0
        }
    }

    private var forward = false

    private fun scheduleTick() {
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, repeatDelay)
    }

    fun seekBackward(forward: Boolean = false) {
        this.forward = forward
        if (seekStep > 0) seekStep = 0
        seekStep--
        scheduleTick()
    }

    fun seekForward(forward: Boolean = false) {
        this.forward = forward
        if (seekStep < 0) seekStep = 0
        seekStep++
        scheduleTick()
    }

    /**
     * A value set here is applied by the next tick, and only if a tick is scheduled.
     */
    fun setSeekStep(step: Int) {
        seekStep = step
    }
}
