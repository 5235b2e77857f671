/*
 * UI actions: a settings object, dismiss and origin actions that pair a nullable AudioTrack with
 * its ActionOrigin, and a resize action carrying width and height.
 */
package player.action

import app.player.track.AudioTrack
import app.tracks.SelectionSource as ActionOrigin

sealed class UiAction {
    data object SettingsAction : UiAction() {
        override fun toString(): String = "SETTINGS"
    }

    class DismissAction(val source: AudioTrack?, val actionOrigin: ActionOrigin) : UiAction()

    class OriginAction(val source: AudioTrack?, val actionOrigin: ActionOrigin) : UiAction()

    class ResizeAction(val width: Int, val height: Int) : UiAction()

}
