/*
 * Builds the control set for a playback state. The main button comes from the state code, and
 * rewind, fast-forward and go-to-live are added only when the state is of the timeshift type.
 * buildControls is the only non-private entry point. It sets the main button first and then adds
 * the optional actions.
 */
package playback

import android.support.v4.media.session.PlaybackStateCompat
import app.playback3.ControlAction
import app.playback3.ControlsBuilder
import app.playback3.ControlsDto
import app.playback3.buildControls
import playback.session.isTimeshiftType

object PlaybackStateMapper {

    /**
     * A non-timeshift state adds no optional actions, so the builder keeps only the main button.
     */
    private fun addControlsIfEnabled(controls: ControlsBuilder, compat: PlaybackStateCompat) {
        when (compat.isTimeshiftType()) {
            true -> addAllControls(controls)
            false -> Unit
        }
    }

    private fun addAllControls(controls: ControlsBuilder) {
        controls.addOptionalAction(ControlAction.Rewind)
        controls.addOptionalAction(ControlAction.FastForward)
        controls.addOptionalAction(ControlAction.GoToLive)
    }

    internal fun buildControls(state: PlaybackStateCompat): ControlsDto {
        return buildControls {
            mainActionButton = resolveState(state)
            addControlsIfEnabled(this, state)
        }
    }

    /**
     * Only BUFFERING and PLAYING produce a button other than Play. Every other code, listed or
     * not, falls to Play. For example, PLAYING gives Pause for timeshift and Stop otherwise, while
     * PAUSED always gives Play.
     */
    private fun resolveState(state: PlaybackStateCompat): ControlsDto.ActionButton {
        return when (state.state) {
            PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING -> stateFor(
                state.isTimeshiftType()
            )

            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
            PlaybackStateCompat.STATE_FAST_FORWARDING,
            PlaybackStateCompat.STATE_REWINDING,
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM,
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_CONNECTING,
            PlaybackStateCompat.STATE_ERROR -> ControlsDto.ActionButton.Play
            else -> ControlsDto.ActionButton.Play
        }
    }

    /**
     * Timeshift type selects Pause, and any other type selects Stop.
     */
    private fun stateFor(isTimeshiftType: Boolean): ControlsDto.ActionButton {
        return when (isTimeshiftType) {
            true -> ControlsDto.ActionButton.Pause
            false -> ControlsDto.ActionButton.Stop
        }
    }
}
