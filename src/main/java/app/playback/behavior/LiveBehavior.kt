/*
 * Turns live playback state changes into session events. Each accepted transition stores the new
 * state, sends a PlayerEvent through the session manager, then forwards the state to the polling
 * behavior. Notifications arriving through onEvent always report segment index 0.
 */
package app.playback.behavior

import android.util.Log
import app.streamtag.UserInfoProvider
import app.tracking.session.SessionManager2
import listener.Callback2
import listener.PollingBehavior
import model.EventSource
import measurement.PlaybackState
import hit.PlayerEvent

class LiveBehavior(
    private val sessionManager: SessionManager2,
    private val userInfoProvider: UserInfoProvider,
    private val pollingBehavior: PollingBehavior,
) : Callback2 {

    /**
     * Starts at STOP, so the first accepted transition must be PLAY.
     */
    private var state = PlaybackState.STOP

    // Ignores transitions out of STOP other than PLAY and repeated states
    fun updateState(currentState: PlaybackState, segmentIndex: Int) {
        Log.i("LIVE_BEHAV", "old state :" + state + ", current state : " + currentState)
        if (state == PlaybackState.STOP && currentState != PlaybackState.PLAY) {
            Log.i("LIVE_BEHAV", "can only have a stop after a play")
            return
        }

        if (state == currentState) {
            Log.i("LIVE_BEHAV", "cannot have twice " + currentState)
            return
        }

        // The state is stored before the event is built, so its type carries the new state.
        // segmentCount is null when the provider has no count function.
        state = currentState
        sessionManager.sendEvent(
            PlayerEvent(
                segmentIndex = segmentIndex,
                segmentCount = userInfoProvider.segmentCount?.invoke(),
                type = state,
                acquisitionSource = EventSource.STATE
            )
        )
        pollingBehavior.onEvent(currentState)
    }


    override fun onEvent(currentState: PlaybackState) {
        Log.i("LIVE_BEHAV", "LIVE notifyEvent(event)")
        // Live notifications carry no segment position, so index 0 is passed.
        updateState(currentState,0)
    }

    companion object
}
