package player.action

import app.player.track.AudioTrack
import app.tracks.SelectionSource

/** What the user did in the audio and subtitles panel. */
sealed class AudioSubtitleAction {
    class Shown(val subtitleTrackCount: Int, val audioTrackCount: Int) : AudioSubtitleAction()
    data object AccessibilitySettings : AudioSubtitleAction()
    class AudioChoice(val source: SelectionSource, val track: AudioTrack?) : AudioSubtitleAction()
    data object SubtitleChoice : AudioSubtitleAction()
}
