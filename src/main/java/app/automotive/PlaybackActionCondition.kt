/*
 * Snapshot of every input the playback action builders read: configuration flags, car connection,
 * player state, ad status, media type, live time-shift status, queue position and the media's
 * custom actions. create gathers these from the configuration, the player and the queued item. The
 * properties are read-only, but mediaCustomActions is a mutable list that the default actions'
 * slot getters remove entries from.
 */
package app.automotive

import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import config.PlayerConfiguration
import app.player4.BasePlayer
import app.util5.isTimeshiftable
import playback.session.MediaItemChecks
import queue.QueueItemWithPosition

internal data class PlaybackActionCondition(
    val nextPrevActionEnable: Boolean,
    val loopEnable: Boolean,
    val isConnectedToCarAppAuto: Boolean,
    val isCarAutomotiveEnable: Boolean,
    val state: Int,
    val speedParam: Float,
    val isAd: Boolean,
    val mediaType: Int,
    val isLiveTimeShiftDelayed: Boolean,
    val isFirst: Boolean,
    val isLast: Boolean,
    val mediaCustomActions: MutableList<CustomAction>,
) {
    companion object {
        fun create(
            configuration: PlayerConfiguration,
            connectedToCarApp: Boolean,
            state: Int,
            player: BasePlayer,
            queueItemWithPosition: QueueItemWithPosition,
            mediaCustomActions: MutableList<CustomAction>,
        ): PlaybackActionCondition {

            val item = queueItemWithPosition.item
            // Arguments are positional, so they must follow the constructor's parameter order. The
            // time-shift check runs only for live items and receives the playback state; every
            // other type gets false.
            return PlaybackActionCondition(
                configuration.isNextPrevActionEnabled,
                configuration.isLoopEnabled,
                connectedToCarApp,
                configuration.carAutomotiveEnabled,
                state,
                player.volume,
                player.isPlayingAd(),
                item.mediaType,
                if (MediaItemChecks.isLive(item.mediaType)) item.description.isTimeshiftable(state)
                else false,
                queueItemWithPosition.isFirstInQueue,
                queueItemWithPosition.isLastInQueue,
                mediaCustomActions,
            )
        }
    }
}
