/*
 * Builds the actions used when car automotive is not enabled. The mask depends on media type for
 * seek, and on car-app connection and replayability for stop and pause. For stations, live items
 * and episodes, getCustomActions returns eight fixed positions: backward, forward, slot 3,
 * previous, slots 5 to 7 and next, followed by the remaining media custom actions. Each slot
 * getter takes the first media action whose extras carry that slot's key and removes it from the
 * condition's list, so an action is listed once and only leftovers are appended. Disabled or empty
 * positions get placeholders, so the eight positions never shift.
 */
package app.automotive

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import fr.telrobex.apps.info.R.drawable as DrawableIds
import fr.telrobex.apps.info.R.string as StringIds
import playback.session.MediaItemChecks

internal class DefaultPlaybackActions(context: Context) : BasePlaybackActions(context) {

    /**
     * Filler for any position with nothing to show; its icon is shared with the disabled previous
     * and next actions.
     */
    val emptyPlaceholderAction: CustomAction = CustomAction.Builder(
        "player.action.empty_placeholder",
        context.getString(StringIds.rfplayer_auto_empty_placeholder),
        DrawableIds.vd_auto_empty_placeholder,
    ).build()

    val previousAction = CustomAction.Builder(
        "player.action.action_previous",
        context.getString(StringIds.rfplayer_notif_label_previous),
        DrawableIds.pv_vd_notif_previous,
    ).build()

    /**
     * The disabled previous and next variants reuse the placeholder icon but keep their own action
     * ids and labels.
     */
    val previousDisabledAction = CustomAction.Builder(
        "player.action.action_previous_disabled",
        context.getString(StringIds.rfplayer_notif_label_previous),
        DrawableIds.vd_auto_empty_placeholder,
    ).build()

    val nextAction = CustomAction.Builder(
        "player.action.action_next",
        context.getString(StringIds.rfplayer_notif_label_next),
        DrawableIds.pv_vd_notif_next,
    ).build()

    val nextDisabledAction = CustomAction.Builder(
        "player.action.next_disabled",
        context.getString(StringIds.rfplayer_notif_label_next),
        DrawableIds.vd_auto_empty_placeholder,
    ).build()

    /**
     * The mask never contains SKIP_TO_NEXT or SKIP_TO_PREVIOUS; previous and next are offered only
     * as custom actions.
     */
    override fun getActionMask(playbackActionCondition: PlaybackActionCondition): Long {
        // Seek is offered only for station and live items; other types get play and the two
        // play-from requests.
        var mask = if (MediaItemChecks.isStation(playbackActionCondition.mediaType) ||
            MediaItemChecks.isLive(playbackActionCondition.mediaType)
        ) {
            // seek is allowed for Station or Live
            PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        } else {
            // limited playback action for other items
            PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        }
        // Exactly one of three stop and pause choices is added. Example: when not connected, both
        // STOP and PAUSE; when connected, a non-replayable episode gets only STOP, while a
        // replayable episode or any other type gets only PAUSE.
        mask = mask or if (!playbackActionCondition.isConnectedToCarAppAuto) {
            // both stop and pause when not connected to the car app
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE
        } else if (MediaItemChecks.isEpisode(playbackActionCondition.mediaType) &&
            !MediaItemChecks.isReplayable(playbackActionCondition.mediaType)
        ) {
            // only stop for episodes that are not replayable
            PlaybackStateCompat.ACTION_STOP
        } else {
            PlaybackStateCompat.ACTION_PAUSE
        }
        return mask
    }

    override fun getCustomActions(
        playbackActionCondition: PlaybackActionCondition,
    ): List<CustomAction> {

        // Checked in this order, so station wins over live and live wins over episode if a type
        // matches several.
        return when {
            MediaItemChecks.isStation(playbackActionCondition.mediaType) ->
                buildFullActions(playbackActionCondition)

            MediaItemChecks.isLive(playbackActionCondition.mediaType) ->
                buildSecondaryActions(playbackActionCondition)

            MediaItemChecks.isEpisode(playbackActionCondition.mediaType) ->
                buildCompactActions(playbackActionCondition)

            else -> emptyList()
        }
    }

    /**
     * Slot getters must run before the final addAll, because each removes its match from
     * mediaCustomActions. Every entry is disabled during an ad. Example: with loopEnable false,
     * the first queue item gets the disabled previous action, while with looping on previous stays
     * enabled.
     */
    fun buildFullActions(playbackActionCondition: PlaybackActionCondition): MutableList<CustomAction> {
        val actions = mutableListOf<CustomAction>()
        actions.add(getBackwardAction(!playbackActionCondition.isAd))
        actions.add(getForwardAction(!playbackActionCondition.isAd))
        actions.add(getSlot3Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(
            getPreviousAction(
                playbackActionCondition.nextPrevActionEnable &&
                    !playbackActionCondition.isAd &&
                    (playbackActionCondition.loopEnable || !playbackActionCondition.isFirst),
            ),
        )
        actions.add(getSlot5Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getSlot6Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getSlot7Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(
            getNextAction(
                playbackActionCondition.nextPrevActionEnable &&
                    !playbackActionCondition.isAd &&
                    (playbackActionCondition.loopEnable || !playbackActionCondition.isLast),
            ),
        )
        // Only actions not claimed by a slot remain here, so none is listed twice.
        actions.addAll(playbackActionCondition.mediaCustomActions)
        return actions
    }

    /**
     * When disabled, the list is left untouched, so the slot's keyed action falls through to the
     * trailing addAll instead of its position.
     */
    fun getSlot7Action(enabled: Boolean, customActions: MutableList<CustomAction>): CustomAction {
        return if (enabled) {
            // firstOrNull takes only the first match; a second action with the same key stays in
            // the list and ends up after the eight positions.
            customActions.firstOrNull {
                it.extras.containsKey("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_7")
            }?.apply { customActions.remove(this) } ?: emptyPlaceholderAction
        } else {
            emptyPlaceholderAction
        }
    }

    /**
     * Same lookup and removal as slot 7, keyed on the slot 6 extra.
     */
    fun getSlot6Action(enabled: Boolean, customActions: MutableList<CustomAction>): CustomAction {
        return if (enabled) {
            customActions.firstOrNull {
                it.extras.containsKey("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_6")
            }?.apply { customActions.remove(this) } ?: emptyPlaceholderAction
        } else {
            emptyPlaceholderAction
        }
    }

    /**
     * Same lookup and removal, keyed on the slot 5 extra.
     */
    fun getSlot5Action(enabled: Boolean, customActions: MutableList<CustomAction>): CustomAction {
        return if (enabled) {
            customActions.firstOrNull {
                it.extras.containsKey("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_5")
            }?.apply { customActions.remove(this) } ?: emptyPlaceholderAction
        } else {
            emptyPlaceholderAction
        }
    }

    /**
     * Same lookup and removal, keyed on the slot 3 extra.
     */
    fun getSlot3Action(enabled: Boolean, customActions: MutableList<CustomAction>): CustomAction {
        return if (enabled) {
            customActions.firstOrNull {
                it.extras.containsKey("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_3")
            }?.apply { customActions.remove(this) } ?: emptyPlaceholderAction
        } else {
            emptyPlaceholderAction
        }
    }

    fun getNextAction(enabled: Boolean): CustomAction {
        return if (enabled) nextAction else nextDisabledAction
    }

    fun getPreviousAction(enabled: Boolean): CustomAction {
        return if (enabled) previousAction else previousDisabledAction
    }

    /**
     * Live layout: like the station one, but forward and next also require isLiveTimeShiftDelayed,
     * and previous ignores queue position and looping.
     */
    fun buildSecondaryActions(
        playbackActionCondition: PlaybackActionCondition,
    ): MutableList<CustomAction> {
        val actions = mutableListOf<CustomAction>()
        actions.add(getBackwardAction(!playbackActionCondition.isAd))
        actions.add(
            getForwardAction(
                !playbackActionCondition.isAd &&
                    playbackActionCondition.isLiveTimeShiftDelayed,
            ),
        )
        actions.add(getSlot3Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getPreviousAction(playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd))
        actions.add(getSlot5Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getSlot6Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getSlot7Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(
            getNextAction(
                playbackActionCondition.nextPrevActionEnable &&
                    !playbackActionCondition.isAd &&
                    playbackActionCondition.isLiveTimeShiftDelayed,
            ),
        )
        actions.addAll(playbackActionCondition.mediaCustomActions)
        return actions
    }

    /**
     * Episode layout keeps the eight positions but fills the seek, previous and next ones with
     * placeholders; only slots 3, 5, 6 and 7 can hold real actions.
     */
    fun buildCompactActions(playbackActionCondition: PlaybackActionCondition): MutableList<CustomAction> {
        val actions = mutableListOf<CustomAction>()
        actions.add(emptyPlaceholderAction)
        actions.add(emptyPlaceholderAction)
        actions.add(getSlot3Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(emptyPlaceholderAction)
        actions.add(getSlot5Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getSlot6Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(getSlot7Action(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        actions.add(emptyPlaceholderAction)
        actions.addAll(playbackActionCondition.mediaCustomActions)
        return actions
    }
}
