// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package app.streaming

import app.builder.TaggerBuilder
import app.streamtag.DefaultUserInfoProvider
import app.tagger.LiveStreamingTaggerBuilder
import app.tagger.ReplayStreamingTaggerBuilder
import app.tracking.session.SessionManager2
import auth.Auth
import listener.BehaviorFactory
import measurement.PlaybackState

/**
 * Measures one stream: the player's states go to the behaviour of the stream's kind, which sends
 * them as events to the stream's sessions.
 */
abstract class StreamingTagger(builder: TaggerBuilder<*>) {
    val userInfoProvider = DefaultUserInfoProvider(
        builder.streamingType, builder.serial, builder.consentMode, builder.playbackMode, builder.streamName
    ).apply { labels.putAll(builder.labels) }

    private val sessionManager = SessionManager2(Auth(), builder.environmentDataProvider, userInfoProvider)

    private val behavior = BehaviorFactory().createBehavior(sessionManager, userInfoProvider)

    fun notifyEvent(state: PlaybackState) = behavior.onEvent(state)
}

/** A live stream; a timeshifted one reports the offset from live as its position. */
class LiveStreamingTagger(builder: LiveStreamingTaggerBuilder) : StreamingTagger(builder) {
    init {
        userInfoProvider.segmentIndex = builder.offsetCallback
    }
}

/** A replay: reports the player's position in the media's duration. */
class ReplayStreamingTagger(builder: ReplayStreamingTaggerBuilder) : StreamingTagger(builder) {
    init {
        userInfoProvider.segmentIndex = builder.positionCallback
        userInfoProvider.segmentCount = builder.position?.let { duration -> { duration } }
    }
}
