/*
 * Turns replay playback state changes into session events, filtered the same way as live playback.
 * Each accepted transition stores the state, sends a PlayerEvent, then notifies the polling
 * behavior. Notifications take their segment index from the user info provider.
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

class ReplayBehavior(
    private val sessionManager: SessionManager2,
    private val userInfoProvider: UserInfoProvider,
    private val pollingBehavior: PollingBehavior,
) : Callback2 {

    /**
     * Public and mutable, so outside code can read or overwrite it. Starting at STOP means PLAY
     * must come first.
     */
    var state: PlaybackState = PlaybackState.STOP

    // Ignores transitions out of STOP other than PLAY and repeated states
    fun updateState(currentState: PlaybackState, segmentIndex: Int) {
        Log.i("REPLAY_BEHAV", "old state : " + state + ", current state : " + currentState)

        // Any state other than PLAY after STOP is dropped without sending an event or calling the
        // polling behavior.
        if (state == PlaybackState.STOP && currentState != PlaybackState.PLAY) {
            print("can only have a stop after a play")
            return
        }

        if (state == currentState) {
            print("cannot have twice " + currentState)
            return
        }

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
        Log.i("REPLAY_BEHAV", "REPLAY notifyEvent(event)")
        // Falls back to index 0 when the provider has no segment index function.
        updateState(currentState, userInfoProvider.segmentIndex?.invoke() ?: 0)
    }

    companion object
}
