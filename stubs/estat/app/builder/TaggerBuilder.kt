// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package app.builder

import app.playback.PlaybackMode
import app.playback.StreamingType
import app.streaming.StreamingTagger
import environment.EnvironmentDataProvider
import hit.HitParameter
import measurement.ConsentMode
import java.util.EnumMap

/** What a streaming tagger measures: the stream, the user's consent and the hits' labels. */
abstract class TaggerBuilder<T : TaggerBuilder<T>>(
    val environmentDataProvider: EnvironmentDataProvider,
    var playbackMode: PlaybackMode,
    var streamingType: StreamingType,
) {
    var serial = ""
    var consentMode = ConsentMode.OPT_IN
    var streamName = ""
    val labels = EnumMap<HitParameter, String>(HitParameter::class.java)

    abstract fun build(): StreamingTagger
}
