/*
 * Polls the segment index once a second and works out play, pause and seek updates for a
 * ReplayBehavior. It compares how far the index moved with the time since the last poll. position
 * and lastTime carry over between polls, and playing records the state last reported. External
 * events are ignored.
 */
package app.probe

import android.util.Log
import app.playback.behavior.ReplayBehavior
import measurement.PlaybackState
import app.streamtag.UserInfoProvider
import app.tracking.session.SessionManager2
import listener.PollingBehavior

class ReplayProbe(
    sessionManager: SessionManager2,
    private val userInfoProvider: UserInfoProvider,
    pollingBehavior: PollingBehavior
) : GenericProbe() {

    private val player = ReplayBehavior(sessionManager, userInfoProvider, pollingBehavior)
    private var playing:Boolean = false
    private var position: Int = 0
    private var lastTime: Long = 0

    init {
        start()
    }

    override fun onProbe() {

        val lastValidPosition = position
        val lastValidUpdateTime = lastTime

        // A missing provider reads as index 0. While playing, this looks like a backward jump.
        position = userInfoProvider.segmentIndex?.invoke() ?: 0
        lastTime = System.currentTimeMillis()

        // Compare how far the position moved (in ms) with the time elapsed since the last probe
        val dt : Long = if (lastValidUpdateTime == 0L) PROBE_FREQUENCY else (lastTime - lastValidUpdateTime)
        // Each index step counts as 1000 ms. On the first poll dxs is 0, so nothing is reported
        // yet.
        val dxs : Long = if (lastValidUpdateTime == 0L) 0 else (position - lastValidPosition) * 1000L

        if (playing) {
            // A move more than 900 ms beyond the elapsed time, or a backward move, counts as a
            // seek. Example: dt 1000 and the index rises by 3, so dxs is 3000, which is more than
            // 1900. This sends PAUSE at the old position, then PLAY at the new one.
            if ( (dxs > (dt + 900)) || (dxs < 0)) {
                player.updateState(PlaybackState.PAUSE, lastValidPosition)
                player.updateState(PlaybackState.PLAY, position)
            } else if (dxs == 0L) {
                // No movement over a whole poll means playback has paused.
                player.updateState(PlaybackState.PAUSE, position)
                playing = false
            }
        } else {
            // Play resumes only on normal forward progress. Example: the index rises by 1 in 1000
            // ms, so dxs is 1000, which is at most 1900, and PLAY is sent from the previous
            // position.
            if (dxs > 0 && dxs <= (dt + 900)) {
                player.updateState(PlaybackState.PLAY, lastValidPosition)
                playing = true
            }
        }

    }

    override fun onEvent(eventState: PlaybackState) {
        Log.w(LOG_TAG, "notifyEvent(eventState: EventState) not supported in the case of replay probe")
    }

    companion object {
        private const val LOG_TAG = "REPLAY_PROBE_BEHAV"
    }

}
