/*
 * Polls the ad context once a second and passes only its changes to a LiveBehavior as PLAY or STOP
 * updates, always with position 0. The timer starts in init, so polling begins as soon as the
 * probe is built. The playing flag records the last state sent. External events can force STOP,
 * but play and pause come only from polling.
 */
package app.probe

import android.util.Log
import app.playback.behavior.LiveBehavior
import measurement.PlaybackState
import app.streamtag.UserInfoProvider
import app.tracking.session.SessionManager2
import listener.PollingBehavior

class LiveProbe(
    sessionManager: SessionManager2,
    private val userInfoProvider: UserInfoProvider,
    pollingBehavior: PollingBehavior
) : GenericProbe() {

    private val player = LiveBehavior(sessionManager, userInfoProvider, pollingBehavior)
    private var playing:Boolean = false
    private var state:PlaybackState = PlaybackState.STOP

    init {
        start()
    }

    override fun onProbe() {
        // A missing provider or callback counts as STOP, so losing it while playing sends a STOP.
        state = userInfoProvider.adContext?.invoke() ?: PlaybackState.STOP

        // PAUSE and any other non-PLAY state are reported as STOP.
        if (playing && state != PlaybackState.PLAY) {
            playing = false
            player.updateState(PlaybackState.STOP, 0)
        } else if (!playing && state == PlaybackState.PLAY) {
            playing = true
            player.updateState(PlaybackState.PLAY, 0)
        }

    }

    override fun onEvent(eventState: PlaybackState) {
        Log.i(LOG_TAG, "PROBE LIVE notifyEvent(event)")
        notifyPlayer(eventState,0)
    }

    fun notifyPlayer(eventState: PlaybackState, position: Int) {
        // Clearing playing here lets the next poll that sees PLAY send PLAY again.
        if (eventState == PlaybackState.STOP) {
            playing = false
            player.updateState(eventState, position)
        } else {
            Log.d(LOG_TAG, "WARNING: the notifyPlayer() cannot be called with play or pause in an automatic mode")
        }
    }

    companion object {
        private const val LOG_TAG = "LIVE_PROBE_BEHAV"
    }

}
