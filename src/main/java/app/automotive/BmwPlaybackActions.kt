/*
 * Builds the BMW host's actions: a bitmask where seek and skips depend on media type and queue
 * position, plus at most two seek custom actions. getActionMask starts from a limited set for live
 * items, episode items or items with next and previous disabled; otherwise it adds seek and skips
 * based on isFirst and isLast. Replayable items then gain skip-to-previous. getCustomActions
 * returns backward and forward for stations, and backward plus a forward gated on live time-shift
 * for live items.
 */
package app.automotive

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import playback.session.MediaItemChecks

/**
 * Playback actions used when the media host app is the BMW one.
 */
internal class BmwPlaybackActions(context: Context) : BasePlaybackActions(context) {

    /**
     * isAd and loopEnable are not consulted anywhere in this mask.
     */
    override fun getActionMask(playbackActionCondition: PlaybackActionCondition): Long {
        val mediaType = playbackActionCondition.mediaType
        // Example: a non-live, non-episode item that is first but not last, with next and previous
        // enabled, gets PAUSE, PLAY, SEEK_TO, both play-from requests and SKIP_TO_NEXT, but not
        // SKIP_TO_PREVIOUS.
        var mask =
            if (
                MediaItemChecks.isLive(mediaType) ||
                MediaItemChecks.isEpisode(mediaType) ||
                !playbackActionCondition.nextPrevActionEnable
            ) {
                // limited playback action for Live or Episode items
                PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
            } else {
                var actions = PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                if (!playbackActionCondition.isFirst) {
                    actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                }
                if (!playbackActionCondition.isLast) {
                    actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                }
                actions
            }

        // Runs after either branch, so a replayable item keeps skip-to-previous even in the
        // limited live or episode branch or when first in the queue, as long as next and previous
        // are enabled.
        if (MediaItemChecks.isReplayable(mediaType)
            && playbackActionCondition.let { it.nextPrevActionEnable }
        ) {
            mask = mask or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        return mask
    }

    override fun getCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction> {
        val mediaType = playbackActionCondition.mediaType
        // isStation is tested first, so it wins over isLive if both hold for a type.
        return when {
            MediaItemChecks.isStation(mediaType) -> buildDefaultActions()
            MediaItemChecks.isLive(mediaType) -> buildActions(playbackActionCondition.isLiveTimeShiftDelayed)
            else -> emptyList()
        }
    }

    fun buildDefaultActions(): MutableList<CustomAction> {
        val actions = mutableListOf<CustomAction>()
        actions.add(getBackwardAction(true))
        actions.add(getForwardAction(true))
        return actions
    }

    /**
     * Backward is always enabled; only forward follows the flag, so false yields the disabled
     * forward action.
     */
    fun buildActions(timeShiftDelayed: Boolean): MutableList<CustomAction> {
        val actions = mutableListOf<CustomAction>()
        actions.add(getBackwardAction(true))
        actions.add(getForwardAction(timeShiftDelayed))
        return actions
    }
}
