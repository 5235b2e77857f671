// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package hit

import app.streamtag.UserInfoProvider
import measurement.PlaybackState
import model.EventSource

/** One playback state of the player at a position, with the user's settings at that time. */
class PlayerEvent(
    val position: Int,
    val duration: Int?,
    val playbackState: PlaybackState,
    val eventSource: EventSource,
    var userInfoProvider: UserInfoProvider? = null,
    var positionOverride: Int? = null,
    var eventIndexOverride: Int? = null,
) {
    /** A state change of the player at a segment (a position, or an offset from live). */
    constructor(segmentIndex: Int, segmentCount: Int?, type: PlaybackState, acquisitionSource: EventSource) :
        this(segmentIndex, segmentCount, type, acquisitionSource, null)

    fun setUserInfo(userInfo: UserInfoProvider) {
        userInfoProvider = userInfo
    }

    override fun toString() = "PlayerEvent($playbackState, $eventSource, position=$position, duration=$duration)"
}
