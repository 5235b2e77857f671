package app.tagger

import android.util.Log
import app.builder.TaggerBuilder
import app.playback.PlaybackMode
import app.playback.PlaybackMode2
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
    playbackMode2 = PlaybackMode2.LIVE,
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
     * This switches playbackMode2 from LIVE to LIVE_TIMESHIFTING for this builder. Nothing here
     * switches it back.
     */
    fun withTimeshiftOffset(offsetCallback: () -> Int): LiveStreamingTaggerBuilder {
        this.playbackMode2 = PlaybackMode2.LIVE_TIMESHIFTING
        this.offsetCallback = offsetCallback
        return this
    }

    companion object
}
