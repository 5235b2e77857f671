package app.tagger

import android.util.Log
import app.builder.TaggerBuilder
import app.playback.PlaybackMode
import app.playback.StreamingType
import app.streaming.LiveStreamingTagger
import environment.EnvironmentDataProvider

/**
 * Builder for a LiveStreamingTagger.
 *
 * @param environmentDataProvider environment data provider
 */
public class LiveStreamingTaggerBuilder(environmentDataProvider: EnvironmentDataProvider) : TaggerBuilder<LiveStreamingTaggerBuilder>(
    environmentDataProvider,
    playbackMode = PlaybackMode.MANUAL,
    streamingType = StreamingType.LIVE,
) {
    /**
     * Stays null unless withTimeshiftOffset was called.
     */
    internal var offsetCallback: (() -> Int)? = null
    init {
        Log.i("LSTaggerBuilder", "Live Streaming Builder Init")
    }
    override fun build(): LiveStreamingTagger {
        return LiveStreamingTagger(this)
    }

    /**
     * This switches streamingType from LIVE to LIVE_TIMESHIFTING for this builder. Nothing here
     * switches it back.
     */
    fun withTimeshiftOffset(offsetCallback: () -> Int): LiveStreamingTaggerBuilder {
        this.streamingType = StreamingType.LIVE_TIMESHIFTING
        this.offsetCallback = offsetCallback
        return this
    }

    companion object
}
