/*
 * Builds actions for car automotive hosts other than BMW. The mask starts from play and the
 * play-from requests. When the item is neither live nor an episode, next and previous are enabled,
 * and no ad plays, it adds seek plus skips gated by looping and queue position. Replayable items
 * then gain skip-to-previous, and pause or stop is added last. Custom actions pass through
 * unchanged from the condition.
 */
package app.automotive

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import playback.session.MediaItemChecks

internal class GenericPlaybackActions(context: Context) : BasePlaybackActions(context) {

    override fun getActionMask(playbackActionCondition: PlaybackActionCondition): Long {
        var mask = if (MediaItemChecks.isLive(playbackActionCondition.mediaType) ||
            MediaItemChecks.isEpisode(playbackActionCondition.mediaType) ||
            !playbackActionCondition.nextPrevActionEnable || playbackActionCondition.isAd
        ) {
            // limited playback action for Live or Episode items
            PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        } else {
            // Example: with loop off, the first item of a two-item queue gets SEEK_TO and
            // SKIP_TO_NEXT but not SKIP_TO_PREVIOUS; with loop on it gets both skips.
            var actions: Long = if (playbackActionCondition.loopEnable || !playbackActionCondition.isFirst) {
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SEEK_TO
            } else {
                PlaybackStateCompat.ACTION_SEEK_TO
            }
            if (playbackActionCondition.loopEnable || !playbackActionCondition.isLast) {
                actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            }
            PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                actions
        }
        // Added after the branch choice, so it also reaches live and episode items, but never
        // during an ad or with next and previous disabled.
        if (MediaItemChecks.isReplayable(playbackActionCondition.mediaType) &&
            playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd
        ) {
            mask = mask or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        // Pause and stop are mutually exclusive here, and car-app connection plays no part, unlike
        // the default actions.
        mask = mask or if (MediaItemChecks.isEpisode(playbackActionCondition.mediaType) &&
            !MediaItemChecks.isReplayable(playbackActionCondition.mediaType)
        ) {
            // only stop for episodes that are not replayable
            PlaybackStateCompat.ACTION_STOP
        } else {
            PlaybackStateCompat.ACTION_PAUSE
        }
        return mask
    }

    override fun getCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction> {
        // Returns the condition's own list as is, with no slot ordering or placeholders.
        return playbackActionCondition.mediaCustomActions
    }
}
