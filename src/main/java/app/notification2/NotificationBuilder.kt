/*
 * Builds Airship push notifications with a share action. onCreateNotificationArguments gives each
 * push a new id and the sound channel, then onCreateNotification drops pushes with an empty alert,
 * makes a broadcast PendingIntent to NotificationActionReceiver, reads a picture URL from the
 * style payload and assembles the notification. The builder first gets a channel chosen only by
 * the sound setting, and configureChannel then creates a channel whose id also encodes vibration
 * and moves the builder to it, so createBuilder has to run before configureChannel. The sound and
 * vibration settings are read from the push manager once for each notification.
 */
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
import app.resources.withImmutableFlag
import app.utils2.Logger
import com.bumptech.glide.Glide
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.receiver.NotificationActionReceiver
import fr.telrobex.info.domain.model.content.ContentType
import com.urbanairship.push.notifications.NotificationArguments
import com.urbanairship.push.notifications.NotificationIdGenerator
import com.urbanairship.push.notifications.NotificationProvider
import com.urbanairship.push.notifications.NotificationResult
import com.urbanairship.util.UAStringUtil
import org.json.JSONObject

class NotificationBuilder : NotificationProvider {

    companion object {
        private val TAG = NotificationBuilder::class.java.simpleName
        /**
         * Android reads this as alternating off and on durations: wait 0 ms, then vibrate for 300
         * ms.
         */
        private val vibrationPattern = longArrayOf(0, 300L)
        /**
         * These are base ids; channelId adds a vibration suffix, which gives four possible
         * channels such as "ftvInfo2_with_sound_vibrate".
         */
        private const val channelWithSound = "ftvInfo2_with_sound"
        private const val channelWithoutSound = "ftvInfo2_without_sound"
    }

    /**
     * Lazy, so UAirship.shared() is first called when the first notification is built, not when
     * this provider is constructed.
     */
    private val pushManager by lazy { UAirship.shared().pushManager }

    // Creates the notification arguments for a push message
    override fun onCreateNotificationArguments(context: Context, pushMessage: PushMessage): NotificationArguments {
        // The channel set here is provisional; buildAndroidNotification later moves the
        // notification to the channel that matches the current sound and vibration settings.
        return NotificationArguments.newBuilder(pushMessage)
                .setNotificationId("notification_id", NotificationIdGenerator.nextID())
                .setNotificationChannelId(channelWithSound)
                .setRequiresLongRunningTask(false)
                .build()
    }

    // Builds the notification for the given arguments
    override fun onCreateNotification(context: Context, notificationArgument: NotificationArguments): NotificationResult {
        // Cancel the notification if the alert is empty
        val pushMessage = notificationArgument.message
        val notificationId = notificationArgument.notificationId
        // A null or empty alert cancels the push, so no notification is shown at all.
        if (UAStringUtil.isEmpty(pushMessage.alert)) {
            return NotificationResult.cancel()
        }

        val shareIntent = createShareIntent(context,
                notificationId,
                pushMessage)
        // Every notification uses request code 0; the intent type set in createShareIntent is what
        // keeps the PendingIntents of different notifications apart.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            shareIntent,
            withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
        )

        val largeMessage = pushMessage.alert
        val icon = getLargeIcon(context)
        // Returns an empty string when the payload has no usable picture URL; createBuilder then
        // falls back to the bundled large icon.
        val bigPicture = extractBigPicture(pushMessage, context)

        return NotificationResult.notification(buildAndroidNotification(context, notificationArgument, pendingIntent, largeMessage, icon, bigPicture))
    }

    private fun buildAndroidNotification(context: Context, notificationArgument: NotificationArguments, shareAction:PendingIntent, largeMessage: String?, largeIcon: Bitmap, bigPicture:  String): Notification {
        // Both settings are read when the notification is built, so a change in the push settings
        // affects only later notifications.
        val vibrate = pushManager.isVibrateEnabled
        val sound = pushManager.isSoundEnabled
        val builder = createBuilder(context, notificationArgument.message.title, sound, largeMessage, shareAction, largeIcon, bigPicture)
        configureChannel(builder, shareAction, context, sound, vibrate)
        return builder.build()
    }

    override fun onNotificationCreated(context: Context, notification: Notification, notificationArgument: NotificationArguments) {
        //nothing to do
    }

    /**
     * Android ignores sound and vibration changes to an already created channel, so each sound
     * and vibration setting gets its own channel id.
     */
    private fun configureChannel(builder: NotificationCompat.Builder, shareAction: PendingIntent, context: Context, sound: Boolean, vibrate: Boolean) {
        // Tapping the notification body fires the same share broadcast as the share action button.
        builder.setContentIntent(shareAction)

        // Create the notification channel matching the sound and vibration settings
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = if (sound) {
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

            NotificationChannel(
                    channelId(channelWithSound, vibrate), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                setSound(getSoundUri(context), audioAttributes)
            }
        } else {
            NotificationChannel(
                    channelId(channelWithoutSound, vibrate), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                setSound(null, null)
            }
        }
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = -0x3d00

        // Vibration is turned on or off explicitly, so the suffix chosen by channelId always
        // matches how the channel behaves.
        notificationChannel.enableVibration(vibrate)
        if (vibrate) {
            notificationChannel.vibrationPattern = vibrationPattern
        }

        notificationManager.createNotificationChannel(notificationChannel)
        // Replaces the channel chosen by the sound flag in createBuilder.
        builder.setChannelId(notificationChannel.id)
    }

    private fun channelId(base: String, vibrate: Boolean): String {
        // For example, base "ftvInfo2_without_sound" with vibrate false gives
        // "ftvInfo2_without_sound_no_vibrate".
        return if (vibrate) base + "_vibrate" else base + "_no_vibrate"
    }

    private fun createBuilder(context: Context, title: CharSequence?, sound: Boolean, largeMessage: CharSequence?, shareAction: PendingIntent, largeIcon: Bitmap, bigPicture: String): NotificationCompat.Builder {
        // This action is attached only to the wearable extender; the phone notification gets
        // shareButtonAction, and both fire the same share PendingIntent.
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

        // configureChannel later sets the final channel id, which also depends on vibration.
        val builder = if (sound) {
            NotificationCompat.Builder(context, channelWithSound)
        } else {
            NotificationCompat.Builder(context, channelWithoutSound)
        }

        builder.setContentTitle(title)

        builder.setContentText(largeMessage)
        builder.setTicker(largeMessage)
        builder.setAutoCancel(true)
        // Used where notification channels do not exist: the light is on for 250 ms and off for
        // 1000 ms.
        builder.setLights(ContextCompat.getColor(context, R.color.notifications_light), 250, 1000)
        builder.setSmallIcon(R.drawable.icon_app_notif)


        builder.setColor(Color.parseColor("#414141"))
        builder.addAction(shareButtonAction)
        // When the notification is expanded, the expanded view shows the whole alert text instead
        // of a single truncated line.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(largeMessage))
        // This per-notification sound only counts on devices without channels; on devices with
        // channels, the sound comes from the channel set up in configureChannel.
        if (sound) {
            builder.setSound(getSoundUri(context))
        }

        // Loads the picture URL taken from the push payload as a bitmap through Glide.
        val bitmapFuture = Glide.with(context).asBitmap().load(bigPicture).submit()
        var bitmap: Bitmap? = null
        try {
            // Future.get blocks the calling thread until the image loads or fails; any exception
            // leaves bitmap null.
            bitmap = bitmapFuture.get()
        } catch (e: Exception) {
            // Falls back to the large icon below
        }

        // The downloaded picture replaces the large icon; it is not shown in a big-picture style.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        } else {
            builder.setLargeIcon(largeIcon)
        }

        builder.extend(NotificationCompat.WearableExtender().addAction(shareNotifAction))
        builder.setShowWhen(true)
        return builder
    }

    private fun createShareIntent(context: Context, intentType: Int, message: PushMessage): Intent {

        val shareIntent = Intent(context, NotificationActionReceiver::class.java)
        shareIntent.action = "action_share_content"

        // The intent type counts in Intent.filterEquals, so setting it to the notification id (for
        // example 42 becomes "42") gives each notification its own broadcast, even though the
        // request code is always 0.
        shareIntent.type = intentType.toString()

        val extras = message.pushBundle
        // If id_article is missing, we take url_web
        var idArticle = extras.getString("id_article")
        // If both keys are missing, idArticle stays null and is put into the intent as a null
        // extra.
        if (idArticle == null) {
            idArticle = extras.getString("url_web")
        }

        var articleType = extras.getString("type_article")

        // Defaults to the unknown content type
        if (articleType == null) {
            // The receiver always gets a type_article extra, even when the push has none.
            articleType = ContentType.UNKNOWN.type
        }

        shareIntent.putExtra("id_article", idArticle)
        shareIntent.putExtra("type_article", articleType)
        return shareIntent
    }


    private fun getLargeIcon(context: Context): Bitmap {
        // The icon is decoded again for every notification and is used only when the picture
        // download gives no bitmap.
        return BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_large_push)
    }

    private fun getSoundUri(context: Context): Uri {
        // Builds an android.resource URI of the form package name then resource id, pointing at
        // the bundled raw sound.
        return Uri.parse("android.resource://" + context.packageName + "/" + R.raw.lcp)
    }

    private fun extractBigPicture(pushMessage: PushMessage, context: Context): String {
        return try {
            // A null payload, bad JSON or a missing big_picture key all throw, and every such case
            // ends in the logged warning and an empty string.
            val jObject = JSONObject(pushMessage.stylePayload)
            jObject.getString("big_picture")
        } catch (ex: Exception) {
            Logger.instance.warn(TAG, ex.message)
            return String()
        }
    }
}
