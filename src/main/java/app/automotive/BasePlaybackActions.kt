/*
 * Shared base for building the playback state offered to a car media host. Subclasses decide the
 * standard action bitmask and the ordered list of custom actions from a PlaybackActionCondition.
 * populateBuilder then writes both into a PlaybackStateCompat.Builder. The four seek custom
 * actions are built once per instance from the given context, and each enabled and disabled pair
 * shares a label but differs in action id and icon.
 */
package app.automotive

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import fr.telrobex.apps.info.R.drawable as DrawableIds
import fr.telrobex.apps.info.R.string as StringIds

internal abstract class BasePlaybackActions(context: Context) {

    val backwardAction = CustomAction.Builder(
        "player.action.action_backward",
        context.getString(StringIds.rfplayer_notif_label_backward),
        DrawableIds.pv_vd_notif_15_sec_backward,
    ).build()

    val backwardDisabledAction = CustomAction.Builder(
        "player.action.action_backward_disabled",
        context.getString(StringIds.rfplayer_notif_label_backward),
        DrawableIds.pv_vd_notif_15_sec_backward_disabled,
    ).build()

    val forwardAction = CustomAction.Builder(
        "player.action.action_forward",
        context.getString(StringIds.rfplayer_notif_label_forward),
        DrawableIds.pv_vd_notif_30_sec_forward,
    ).build()

    val forwardDisabledAction = CustomAction.Builder(
        "player.action.action_forward_disabled",
        context.getString(StringIds.rfplayer_notif_label_forward),
        DrawableIds.pv_vd_notif_30_sec_forward_disabled,
    ).build()

    abstract fun getActionMask(playbackActionCondition: PlaybackActionCondition): Long

    abstract fun getCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction>

    /**
     * Chooses between the two prebuilt instances, so callers never build new CustomAction objects
     * for backward or forward.
     */
    fun getBackwardAction(isEnabled: Boolean): CustomAction =
        if (isEnabled) backwardAction else backwardDisabledAction

    fun getForwardAction(isEnabled: Boolean): CustomAction =
        if (isEnabled) forwardAction else forwardDisabledAction

    fun populateBuilder(
        playbackStateBuilder: PlaybackStateCompat.Builder,
        playbackActionCondition: PlaybackActionCondition,
    ) {
        // The mask is set first, then each custom action is added in the order the subclass
        // returned it.
        playbackStateBuilder.setActions(getActionMask(playbackActionCondition))
        getCustomActions(playbackActionCondition)
            .forEach { playbackStateBuilder.addCustomAction(it) }
    }
}
