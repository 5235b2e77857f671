package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.resources.withColorFlag
import app.utils2.Logger
import com.bumptech.glide.Glide
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.receiver.NotificationActionReceiver
import fr.telrobex.info.domain.model.content.ContentType
import js.f_2
import js.k_2
import js.l_2
import util.cache.d0_2
import util.cache.p0_2
import org.json.JSONObject

/**
 * Builds push notifications with a share action. Sound and vibration follow the push manager's
 * current settings.
 */
class NotificationBuilder : k_2 {

    companion object {
        private val TAG = NotificationBuilder::class.java.simpleName
        private val vibrationPattern = longArrayOf(0, 300L)
        private const val channelWithSound = "ftvInfo2_with_sound"
        private const val channelWithoutSound = "ftvInfo2_without_sound"
    }

    /**
     * Lazy, so UAirship is only queried once a notification is actually being built.
     */
    private val pushManager by lazy { UAirship.Q().C() }

    // Creates the notification arguments for a push message
    override fun a(context: Context, pushMessage: PushMessage): f_2 {
        return f_2.f(pushMessage)
                .h("notification_id", d0_2.c())
                .g(channelWithSound)
                .i(false)
                .f()
    }

    // Builds the notification for the given arguments
    override fun b(context: Context, notificationArgument: f_2): l_2 {
        // Cancel the notification if the alert is empty
        val pushMessage = notificationArgument.a()
        val notificationId = notificationArgument.c()
        if (p0_2.e(pushMessage.e())) {
            return l_2.a()
        }

        val shareIntent = createShareIntent(context,
                notificationId,
                pushMessage)
        // Request code 0 is shared by all notifications. The intent type set in createShareIntent
        // keeps them apart.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            shareIntent,
            withColorFlag(PendingIntent.FLAG_ONE_SHOT)
        )

        val largeMessage = pushMessage.e()
        val icon = getLargeIcon(context)
        // Empty when the push carries no usable big_picture value.
        val bigPicture = extractBigPicture(pushMessage, context)

        return l_2.d(buildAndroidNotification(context, notificationArgument, pendingIntent, largeMessage, icon, bigPicture))
    }

    private fun buildAndroidNotification(context: Context, notificationArgument: f_2, shareAction:PendingIntent, largeMessage: String?, largeIcon: Bitmap, bigPicture:  String): Notification {
        // Both settings are read on every build, so changes apply to the next notification.
        val vibrate = pushManager.V()
        val sound = pushManager.T()
        val builder = createBuilder(context, notificationArgument.a().title, sound, largeMessage, shareAction, largeIcon, bigPicture)
        configureChannel(builder, shareAction, context, sound, vibrate)
        return builder.build()
    }

    override fun c(context: Context, notification: Notification, notificationArgument: f_2) {
        //nothing to do
    }

    /**
     * Android ignores sound and vibration changes to an already created channel, so each sound
     * setting gets its own channel id.
     */
    private fun configureChannel(builder: NotificationCompat.Builder, shareAction: PendingIntent, context: Context, sound: Boolean, vibrate: Boolean) {
        builder.r(shareAction)

        // Create the notification channel matching the sound setting
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = if (sound) {
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

            NotificationChannel(
                    channelWithSound, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                setSound(getSoundUri(context), audioAttributes)
            }
        } else {
            NotificationChannel(
                    channelWithoutSound, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                setSound(null, null)
            }
        }
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = -0x3d00

        notificationChannel.enableVibration(vibrate)
        if (vibrate) {
            // Zero delay, then 300 ms of vibration.
            notificationChannel.vibrationPattern = vibrationPattern
        }

        notificationManager.createNotificationChannel(notificationChannel)
        // Matches the channel chosen by the same sound flag in createBuilder.
        builder.o(notificationChannel.id)
    }

    private fun createBuilder(context: Context, title: CharSequence?, sound: Boolean, largeMessage: CharSequence?, shareAction: PendingIntent, largeIcon: Bitmap, bigPicture: String): NotificationCompat.Builder {
        val shareNotifAction = NotificationCompat.Action(
            R.drawable.ic_share_notify,
            context.resources.getString(R.string.notification_share_action),
            shareAction
        )
        val shareButtonAction = NotificationCompat.Action(
            2131231902,
            context.resources.getString(R.string.notification_share_action),
            shareAction
        )

        // Must pick the same channel as configureChannel for the same sound flag.
        val builder = if (sound) {
            NotificationCompat.Builder(context, channelWithSound)
        } else {
            NotificationCompat.Builder(context, channelWithoutSound)
        }

        builder.t(title)

        builder.s(largeMessage)
        builder.M(largeMessage)
        builder.l(true)
        // Light on for 250 ms, off for 1000 ms.
        builder.setLights(ContextCompat.getColor(context, R.color.notifications_light), 250, 1000)
        builder.I(R.drawable.icon_app_notif)


        builder.p(Color.parseColor("#414141"))
        builder.b(shareButtonAction)
        builder.setStyle(NotificationCompat.BigTextStyle().a(largeMessage))
        if (sound) {
            builder.setSound(getSoundUri(context))
        }

        // get() blocks until the load ends. An empty URL or a failed load leaves bitmap null.
        val mBitmap = Glide.t(context).h().H0(bigPicture).K0()
        var bitmap: Bitmap? = null
        try {
            bitmap = mBitmap.get()
        } catch (e: Exception) {
            // Falls back to the large icon below
        }

        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        } else {
            builder.setLargeIcon(largeIcon)
        }

        // The share action appears twice: as a button, and with another icon on wearables.
        builder.extend(NotificationCompat.WearableExtender().addAction(shareNotifAction))
        builder.H(true)
        return builder
    }

    private fun createShareIntent(context: Context, intentType: Int, message: PushMessage): Intent {

        val shareIntent = Intent(context, NotificationActionReceiver::class.java)
        shareIntent.action = "action_share_content"

        // The id goes in the type because Intent.filterEquals compares type but ignores extras.
        // Without it, getBroadcast would hand back an earlier notification's PendingIntent with
        // its old extras.
        shareIntent.type = intentType.toString()

        val extras = message.w()
        // If id_article is missing, we take url_web
        var idArticle = extras.getString("id_article")
        // Both keys may be absent, in which case id_article is put as null.
        if (idArticle == null) {
            idArticle = extras.getString("url_web")
        }

        var articleType = extras.getString("type_article")

        // Defaults to the unknown content type
        if (articleType == null) {
            articleType = ContentType.UNKNOWN.type
        }

        shareIntent.putExtra("id_article", idArticle)
        shareIntent.putExtra("type_article", articleType)
        return shareIntent
    }


    private fun getLargeIcon(context: Context): Bitmap {
        return BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_large_push)
    }

    private fun getSoundUri(context: Context): Uri {
        // Points to the raw resource through an android.resource URI built from package name and
        // resource id.
        return Uri.parse("android.resource://" + context.packageName + "/" + R.raw.lcp)
    }

    private fun extractBigPicture(pushMessage: PushMessage, context: Context): String {
        return try {
            // Malformed JSON or a missing big_picture key logs a warning and yields an empty
            // string.
            val jObject = JSONObject(pushMessage.B())
            jObject.getString("big_picture")
        } catch (ex: Exception) {
            Logger.instance.warn(TAG, ex.message)
            return String()
        }
    }
}
