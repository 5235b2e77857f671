/*
 * Routes playback states to one of two behaviors that share one polling instance. While liveMode
 * is true, states go to the LiveBehavior held in timeshiftBehavior; otherwise they go to the
 * ReplayBehavior held in liveBehavior. onEvent always passes segment index 0.
 */
package listener

import android.util.Log
import measurement.PlaybackState
import app.playback.behavior.LiveBehavior
import app.playback.behavior.ReplayBehavior
import app.streamtag.UserInfoProvider
import app.tracking.session.SessionManager2

class TimeshiftBehavior(
    sessionManager: SessionManager2,
    userInfoProvider: UserInfoProvider,
    pollingBehavior: PollingBehavior
) : Callback2 {
  private val liveBehavior: ReplayBehavior = ReplayBehavior(sessionManager, userInfoProvider, pollingBehavior)
  private val timeshiftBehavior: LiveBehavior = LiveBehavior(sessionManager, userInfoProvider, pollingBehavior)
  private var liveMode = true

  // A pause while live switches tracking to replay until the next stop.
  fun dispatchEvent(eventState: PlaybackState, segmentIndex: Int) {
    Log.d("TIMESHIFTING_BEHAV", "TIMESHIFTING liveMode=$liveMode")
    if (liveMode) {
      if (eventState == PlaybackState.PAUSE) {
        liveMode = false
        // The live side receives STOP instead of PAUSE, and the pause itself is not forwarded to
        // the replay side.
        timeshiftBehavior.updateState(PlaybackState.STOP, segmentIndex)
      } else {
        timeshiftBehavior.updateState(eventState, segmentIndex)
      }
    } else {
      // The STOP that returns to live mode is still delivered to the replay behavior.
      if (eventState == PlaybackState.STOP) liveMode = true

      liveBehavior.updateState(eventState, segmentIndex)
    }
  }

  override fun onEvent(eventState: PlaybackState) {
    Log.i("TIMESHIFTING_BEHAV", "TIMESHIFTING notifyEvent(event)")
    dispatchEvent(eventState, 0)
  }


  companion object {
  }
}
