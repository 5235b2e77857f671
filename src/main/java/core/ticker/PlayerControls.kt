/*
 * Sets the contract between the session manager and the playback engine. Commands go in through
 * the methods: prepare, the play flag, seek, mute, track, speed and quality selection, and
 * release. The engine reports cues, loading, playing, errors, discontinuities and track changes
 * back through Listener. Playback state can be written with setState as well as read with
 * getState.
 */
package core.ticker

import android.support.v4.media.session.MediaSessionCompat
import app.player.media.RenderTarget
import app.player.mediasession.ControlAction
import app.player.track.AudioTrack
import app.player.util.QualityHelper
import app.tracks.SelectionSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.text.Cue

/**
 * The playback engine as the player's session manager drives it (ExoVideoPlayer), and what the
 * engine reports back.
 */
interface PlayerControls {

    /**
     * getState, setState and onStateChanged exchange these five states.
     */
    enum class PlaybackState { IDLE, PREPARING, BUFFERING, READY, ENDED }

    /**
     * Besides receiving events, the listener answers two questions for the engine: isAdActive and
     * needsTrackRestore return values.
     */
    interface Listener {
        fun onCues(cues: List<Cue>)
        fun onIsLoadingChanged(isLoading: Boolean)
        fun onIsPlayingChanged(isPlaying: Boolean)
        fun isAdActive(): Boolean
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)
        fun onPlayWhenReadyStopped()
        fun onStateChanged(state: PlaybackState)
        fun onError(e: Exception)
        fun onPositionDiscontinuity(positionMs: Long)
        fun onRenderedFirstFrame()
        /** The engine skipped a period of the media (a skipped ad, for instance). */
        fun onSkipped()
        fun onVideoTracksChanged(tracks: List<AudioTrack>?)
        fun needsTrackRestore(): Boolean
        /**
         * Subtitle and audio lists arrive in one call, both typed as AudioTrack, and either may be
         * null.
         */
        fun onTracksChanged(subtitleTracks: List<AudioTrack>?, audioTracks: List<AudioTrack>?)
        fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float)
        /**
         * Reports which subtitle was chosen and which source chose it; a null track is allowed.
         */
        fun onSubtitleSelected(track: AudioTrack?, source: SelectionSource)
        fun onMediaAction(action: ControlAction)
        fun onInfo(info: String)
        fun onRelaunchRequested()
        fun onSettingsApplied(audio: AudioTrack?, subtitle: AudioTrack?, speed: Float, quality: QualityHelper.QualityLevel?)
    }

    fun getMediaSession(): MediaSessionCompat
    fun setVideoOutput(target: RenderTarget?)
    fun prepareAt(startTime: Int)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun stop()
    fun mute(isMuted: Boolean)
    fun isPlaying(): Boolean
    fun isLive(): Boolean
    fun isSessionActive(): Boolean
    fun getPlayer(): ExoPlayer?
    fun getListener(): Listener
    fun getState(): PlaybackState
    /**
     * Accepts null, so getStartTime may return null.
     */
    fun setStartTimeValue(startTime: Int?)
    fun getStartTime(): Int?
    fun updatePlaybackStatus()
    fun setLive(isLive: Boolean)
    fun setState(state: PlaybackState)
    fun getBufferPercentage(): Int
    fun getCurrentPosition(): Int
    /**
     * Unlike the Int positions, the live offset is a nullable Long.
     */
    fun liveOffset(): Long?
    fun getDuration(): Int
    fun seekTo(position: Int)
    /**
     * Subtitles use the AudioTrack type too; a null track may be passed, and a track or null comes
     * back.
     */
    fun selectSubtitleTrack(track: AudioTrack?): AudioTrack?
    fun selectAudioTrack(track: AudioTrack?): AudioTrack?
    fun setPlaybackSpeed(speed: Float)
    fun selectQuality(quality: QualityHelper.QualityLevel)
    fun onResume()
    fun release()
}
