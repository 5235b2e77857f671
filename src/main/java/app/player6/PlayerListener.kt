/*
 * Callback interface for player, playback, ad, queue and UI events. Every method has an empty
 * default body, so an implementer overrides only the events it handles. Playback refers to
 * ContentRequest through an import alias, and its FtvVideo nested type is used for per-video
 * events.
 */
package app.player6

import ui.fullscreen.DisplayMode
import app.player.track.AudioTrack
import app.player.media.PauseCause
import app.player.media.StopCause
import core.content.ContentRequest as Playback
import app.player.resources.PlaybackAction
import app.player.state.Playable
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.core.exception.FtvPlayerException
import player.action.EventType

interface PlayerListener {
    fun onDebugInfo(info: String) {}

    fun onEvent(type: EventType) {}

    /**
     * pixelWidthHeightRatio is an Int here, while FtvPlayerView.onVideoSizeChanged takes a Float,
     * so code that passes this value on must convert it.
     */
    fun onVideoSize(width: Int, height: Int, unappliedRotation: Int, pixelWidthHeightRatio: Int) {}

    fun onIdle() {}
    fun onBuffering() {}
    fun onStopped() {}
    fun onReady() {}
    fun onPlaying() {}
    fun onButtonClicked(ftvPlayerControllerButton: PlaybackAction) {}
    fun onErrorCleared() {}

    fun onPrepared() {}

    fun onEnded() {}
    fun onDisplayMode(displayMode: DisplayMode) {}
    fun onSubtitlesChanged() {}
    fun onAudioChanged() {}
    fun onDetached() {}
    fun onAdStarted(ad: AudioTrack?) {}
    fun onAdEnded(ad: AudioTrack?) {}
    fun onAdsLoaded() {}
    fun onAdsCompleted() {}
    fun onPlayerError(exception: FtvPlayerException, playback: Playback?) {}
    fun onNoMidrollCause(noMidrollCause: NoMidrollCause) {}
    fun onQueueChanged(currentQueue: MutableList<AudioTrack>?, updatedQueue: MutableList<AudioTrack>?) {}
     /**
      * Carries the numeric playback state together with the StopCause for the same change.
      */
     fun onPlayStateChanged(
        playback: Playback?,
        playbackState: Int,
        cause: StopCause
    ) {}

    fun onTimeshiftStateChanged(timeshiftState: Playable) {}

    fun onFullscreenChanged(isFullscreen: Boolean) {}

    fun onPlayerReleased() {}
    /**
     * Kotlin does not let overrides redeclare default values, so calls made through this interface
     * always get false when animate is omitted.
     */
    fun onClickForward(animate: Boolean = false) {}
    fun onClickBackward(animate: Boolean = false) {}
    fun onStateUnknown() {}
    fun onSeekStarted() {}
    fun onSeekEnded() {}
    fun onPlaylistEnded() {}

    fun onVideoChanged(index: Int,video: Playback.FtvVideo?) {}

    fun onMediaPrepared(media: Playback?) {}
    fun onMediaItemChanged(playback: Playback?)  {}
    fun onRepeatModeChanged(repeatMode: Int) {}

    fun onNextVideo(nextVideo: Playback.FtvVideo) {}

    fun onPreviousVideo(previousVideo: Playback.FtvVideo) {}

    /**
     * playerIndex identifies which player instance paused, together with the reason for the pause.
     */
    fun onPlaybackPaused(playback: Playback?, playerIndex: Int, pauseCause: PauseCause) {}

    fun onMediaAdded(index: Int, media: Playback?) {}
    fun onPlaybackIndexChanged(playback: Playback?, index: Int) {}
    fun onLoading() {}
    fun onCompleted() {}
    fun onSeekCompleted() {}
    fun onShuffleChanged(shuffle: Boolean) {}
    /**
     * Reports a position jump with the interrupted video, whether it could be interrupted, the new
     * period index and the ads before and after; any of the nullable values can be absent.
     */
    fun onPositionDiscontinuity(
        interruptedPlayback: Playback.FtvVideo?,
        canInterrupt: Boolean,
        periodIndex: Int,
        oldAd: AudioTrack?,
        newAd: AudioTrack?
    ) {
    }
}
