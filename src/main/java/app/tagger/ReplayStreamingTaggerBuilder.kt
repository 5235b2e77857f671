/*
 * Configures a ReplayStreamingTagger. The superclass gets MANUAL playback and REPLAY streaming,
 * and optional position data is kept in internal fields. build passes the builder itself to
 * ReplayStreamingTagger, so the setters must run before build.
 */
package app.tagger

import android.util.Log
import app.builder.TaggerBuilder
import app.playback.PlaybackMode
import app.playback.StreamingType
import app.streaming.ReplayStreamingTagger
import environment.EnvironmentDataProvider

/**
 * Builder for a ReplayStreamingTagger.
 *
 * @param environmentDataProvider environment data provider
 */
@Suppress("UNUSED")
public open class ReplayStreamingTaggerBuilder(environmentDataProvider: EnvironmentDataProvider) : TaggerBuilder<ReplayStreamingTaggerBuilder>(
    environmentDataProvider,
    playbackMode = PlaybackMode.MANUAL,
    streamingType = StreamingType.REPLAY,
) {
    /**
     * Both fields stay null until their setter runs, and neither setter clears the other, so both
     * may be set at once.
     */
    internal var positionCallback: (() -> Int)? = null
    internal var position: Int? = null
    init {
        Log.i("RSTaggerBuilder", "Replay Streaming Builder Init")
    }
    /**
     * Each call creates a new tagger from this same builder.
     */
    override fun build(): ReplayStreamingTagger{
        return ReplayStreamingTagger(this)
    }

    /**
     * streamingType stays REPLAY whichever setters are used. Each setter returns this for
     * chaining.
     */
    fun withPositionCallback(positionCallback: () -> Int): ReplayStreamingTaggerBuilder {
        this.positionCallback = positionCallback
        return this
    }

    fun withPosition(position: Int): ReplayStreamingTaggerBuilder {
        this.position = position
        return this
    }

    companion object
}
