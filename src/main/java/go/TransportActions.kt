package go

import android.content.Context
import androidx.core.app.NotificationCompat
import fr.telrobex.apps.info.R

/**
 * A notification button: its broadcast pending intent (made by execute) and the action shown.
 * What each one does is in NotificationSessionController.handleAction.
 */
internal sealed class TransportAction(name: String, private val icon: Int, private val label: Int) : PendingIntentAction(name) {
    lateinit var notificationAction: NotificationCompat.Action

    override fun execute(context: Context, packageName: String) {
        super.execute(context, packageName)
        if (!::notificationAction.isInitialized) {
            notificationAction = NotificationCompat.Action(icon, context.getString(label), pendingIntent)
        }
    }
}

internal object PlayAction : TransportAction("play", android.R.drawable.ic_media_play, R.string.rfplayer_notif_label_play)
internal object PauseAction : TransportAction("pause", android.R.drawable.ic_media_pause, R.string.rfplayer_notif_label_pause)
internal object StopAction : TransportAction("stop", R.drawable.pv_vd_notif_default, R.string.rfplayer_notif_label_stop)
/** Skips to the previous item. */
internal object RewindAction : TransportAction("previous", R.drawable.pv_vd_notif_previous, R.string.rfplayer_notif_label_previous)
/** Skips to the next item. */
internal object CloseAction : TransportAction("next", R.drawable.pv_vd_notif_next, R.string.rfplayer_notif_label_next)
/** Seeks back 15 seconds. */
internal object NextAction : TransportAction("backward", R.drawable.pv_vd_notif_15_sec_backward, R.string.rfplayer_notif_label_backward)
/** Seeks forward 30 seconds. */
internal object InfinityPlayer2Action : TransportAction("forward", R.drawable.pv_vd_notif_30_sec_forward, R.string.rfplayer_notif_label_forward)
/** The notification was swiped away (its delete intent). */
internal object RepeatAction : TransportAction("delete", R.drawable.pv_vd_notif_default, R.string.rfplayer_notif_label_stop)
/** The media style's cancel button. */
internal object ShuffleAction : TransportAction("cancel", R.drawable.pv_vd_notif_default, R.string.rfplayer_notif_label_stop)
