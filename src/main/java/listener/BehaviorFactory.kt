/*
 * Picks the playback callback from the user info's streaming type and implementation mode. For
 * live and replay, AUTOMATIC mode gets a probe and any other mode gets the plain behavior; live
 * timeshifting always gets TimeshiftBehavior, whatever the mode.
 */
package listener

import app.playback.PlaybackMode
import app.playback.StreamingType
import app.playback.behavior.LiveBehavior
import app.playback.behavior.ReplayBehavior
import app.probe.LiveProbe
import app.probe.ReplayProbe
import app.streamtag.UserInfoProvider
import app.tracking.session.SessionManager2

internal class BehaviorFactory {
  fun createBehavior(
    sessionManager: SessionManager2,
    userInfoProvider: UserInfoProvider
  ): Callback2 {
    val playbackMode = userInfoProvider.streamingType
    val behaviorType = userInfoProvider.implementation
    // Built before the branch, so every returned callback gets its own fresh polling instance for
    // this session manager and user info.
    val polling = PollingBehavior(sessionManager, userInfoProvider)
    return when (playbackMode) {
      StreamingType.LIVE -> if (behaviorType == PlaybackMode.AUTOMATIC)
        LiveProbe(sessionManager, userInfoProvider, polling)
      else
        LiveBehavior(sessionManager, userInfoProvider, polling)
      StreamingType.REPLAY -> if (behaviorType == PlaybackMode.AUTOMATIC)
        ReplayProbe(sessionManager, userInfoProvider, polling)
      else
        ReplayBehavior(sessionManager, userInfoProvider, polling)
      StreamingType.LIVE_TIMESHIFTING -> TimeshiftBehavior(sessionManager, userInfoProvider, polling)
    }
  }
}
