/*
 * Turns a media session's playback state into ordered notification buttons keyed by broadcast
 * action string, and maps received broadcasts back to actions. buildActions picks built-in actions
 * from the state's enabled actions, its state code and a live control mode. buildCustomActions
 * adds session custom actions that carry a visible flag, each with its own pending intent holding
 * the CustomAction as an extra. getIntentActions lists the strings to listen for.
 * findActionByIntent and getCustomActionFromIntent decode a received intent, and
 * findPrimaryActionIndex picks the main button.
 */
package go

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import playback.session.MediaItemChecks
import playback.session.isLiveWithDvr
import playback.session.isNextAction
import playback.session.isPauseAction
import playback.session.isPlayAction
import playback.session.isPreviousAction
import playback.session.isStopAction

internal object NotificationActions {
    /**
     * List order decides which entry findActionByIntent returns first and the order in which
     * dispatchActions and getIntentActions walk the actions.
     */
    private val ALL_ACTIONS = listOf(
        PlayAction,
        PauseAction,
        StopAction,
        RewindAction,
        CloseAction,
        NextAction,
        InfinityPlayer2Action,
        RepeatAction,
        ShuffleAction,
    )

    /**
     * Linear scan comparing exact strings; a string that no entry produces gives null.
     */
    fun findActionByIntent(intentAction: String): NotificationAction? = ALL_ACTIONS.firstOrNull { it.getIntentAction() == intentAction }

    private fun buildCustomAction(context: Context, packageName: String, intentAction: String, action: PlaybackStateCompat.CustomAction): Pair<String, NotificationCompat.Action> {
        val intent = Intent(intentAction).apply {
            setPackage(packageName)
            putExtra("com.talviren.player.extra.state.action.custom", action)
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same action, so a
        // rebuilt button carries the current CustomAction extra.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            131,
            intent,
            MediaItemChecks.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT),
        )

        val notifAction = NotificationCompat.Action(action.icon, action.name, pendingIntent)

        return Pair(intentAction, notifAction)
    }

    fun buildActions(playbackState: PlaybackStateCompat, liveControlMode: Int): Map<String, NotificationCompat.Action> {
        // Insertion order is kept, so the map lists buttons as added: Rewind, Next, the
        // play/pause/stop slot, InfinityPlayer2, then Close.
        val result = LinkedHashMap<String, NotificationCompat.Action>()
        if (playbackState.isPreviousAction()) {
            RewindAction.let { result[it.getIntentAction()] = it.notificationAction }
        }

        if (MediaItemChecks.isSeekEnabled(liveControlMode) || MediaItemChecks.isSeekAlwaysEnabled(liveControlMode)) {
            NextAction.let { result[it.getIntentAction()] = it.notificationAction }
        }

        // At most one of Play, Pause or Stop is added here; states not listed, such as STATE_NONE,
        // add none.
        when (playbackState.state) {
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED,
            -> {
                if (playbackState.isPlayAction()) {
                    PlayAction.let { result[it.getIntentAction()] = it.notificationAction }
                }
            }
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_FAST_FORWARDING,
            PlaybackStateCompat.STATE_REWINDING,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
            -> {
                // Stop takes the slot only when stop is enabled and pause is not. For example, a
                // mode with both enabled shows Pause, if the state allows pausing.
                if (MediaItemChecks.isStopEnabled(liveControlMode) && !MediaItemChecks.isPauseEnabled(liveControlMode)) {
                    if (playbackState.isStopAction()) {
                        StopAction.let { result[it.getIntentAction()] = it.notificationAction }
                    }
                } else {
                    if (playbackState.isPauseAction()) {
                        PauseAction.let { result[it.getIntentAction()] = it.notificationAction }
                    }
                }
            }

            PlaybackStateCompat.STATE_ERROR -> {
                // Play is added without checking isPlayAction, so an error state always offers it.
                PlayAction.let { result[it.getIntentAction()] = it.notificationAction }
            }
            PlaybackStateCompat.STATE_CONNECTING -> {
                if (playbackState.isStopAction()) {
                    StopAction.let { result[it.getIntentAction()] = it.notificationAction }
                }
            }
        }

        // && binds before ||, so this reads as (seek enabled and live with DVR) or seek always
        // enabled.
        if (MediaItemChecks.isSeekEnabled(liveControlMode) && playbackState.isLiveWithDvr() ||
            MediaItemChecks.isSeekAlwaysEnabled(liveControlMode)
        ) {
            InfinityPlayer2Action.let { result[it.getIntentAction()] = it.notificationAction }
        }

        if (playbackState.isNextAction()) {
            CloseAction.let { result[it.getIntentAction()] = it.notificationAction }
        }

        return result
    }

    /**
     * Only strings with the custom prefix are read; built-in action strings give null without
     * touching the extras.
     */
    fun getCustomActionFromIntent(intentAction: String, intent: Intent): PlaybackStateCompat.CustomAction? = if (intentAction.startsWith("com.talviren.player.notif.action.custom_")) {
        intent.getParcelableExtra<PlaybackStateCompat.CustomAction>("com.talviren.player.extra.state.action.custom")
    } else {
        null
    }

    /**
     * This must keep the prefix that getCustomActionFromIntent checks; the action suffix keeps each
     * custom action's pending intent distinct.
     */
    private fun PlaybackStateCompat.CustomAction.intentAction(): String = "com.talviren.player.notif.action.custom_" + action

    fun getIntentActions(): Array<String> = ALL_ACTIONS.map { it.getIntentAction() }.toTypedArray()

    /**
     * Priority is Play, then Pause, then Stop, matched by equality with each action's
     * notificationAction; null when none of them is in the list.
     */
    fun findPrimaryActionIndex(actions: List<NotificationCompat.Action>): Int? = when {
        actions.contains(PlayAction.notificationAction) -> actions.indexOf(PlayAction.notificationAction)
        actions.contains(PauseAction.notificationAction) -> actions.indexOf(PauseAction.notificationAction)
        actions.contains(StopAction.notificationAction) -> actions.indexOf(StopAction.notificationAction)
        else -> null
    }

    fun buildCustomActions(context: Context, packageName: String, playbackState: PlaybackStateCompat): Map<String, NotificationCompat.Action> {
        val customActions = playbackState.customActions

        // An action is kept only when the action extras hold the visible flag as true. A null
        // bundle or a missing flag drops it, and a null list gives an empty map.
        return customActions?.filter {
            it.extras?.getBoolean(
                "com.talviren.player.extra.notification.cutom.action.visible",
                false,
            ) == true
        }
            ?.map {
                val intentAction = it.intentAction()
                // Two custom actions with the same action value yield one key, and associate keeps
                // the later one.
                buildCustomAction(
                    context,
                    packageName,
                    intentAction,
                    it,
                )
            }?.associate { it } ?: mapOf()
    }

    /**
     * Calls execute on every entry, in ALL_ACTIONS order.
     */
    fun dispatchActions(context: Context, packageName: String) {
        ALL_ACTIONS.forEach { action ->
            action.execute(context, packageName)
        }
    }
}
