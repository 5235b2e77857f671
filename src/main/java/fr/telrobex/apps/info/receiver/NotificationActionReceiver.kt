/*
 * Handles the share action of a push notification. It opens MainActivity on the article named in
 * the intent extras, stores a flag asking for the share dialog, then cancels the notification.
 * putContentInfo packs the article id and type into a content-information object, which is passed
 * to the activity as an extra. Nothing happens for other actions or for a null or empty article
 * id.
 */
package fr.telrobex.apps.info.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import app.snackbar.DeviceUtils
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.info.domain.model.content.ContentType
import app.prefs2.PreferenceStore

/**
 * UrbanAirship
 */
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if ("action_share_content" == action) {
            val idArticle = intent.getStringExtra("id_article")
            val typeArticle = intent.getStringExtra("type_article")
            val type = ContentType.fromType(typeArticle)
            if (idArticle != null && idArticle.isNotEmpty()) {
                context.sendBroadcast(Intent())
                val mainIntent = Intent(context, MainActivity::class.java)
                putContentInfo(mainIntent, idArticle, type)
                // The activity is started from a non-activity context, which requires NEW_TASK;
                // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                UAirship.getApplicationContext().startActivity(mainIntent)
                PreferenceStore(context).storeBoolean("open_share_dialog", true)

                // Dismiss notification, no longer need it in the Notification Center
                if (intent.type != null) {
                    // The notification id travels in the intent's MIME type field as a decimal
                    // string, so type "42" cancels notification 42.
                    val notificationId = intent.type!!.toInt()
                    (NotificationManagerCompat.from(context))
                        .cancel(notificationId)
                }
            }
        }
    }

    /**
     * The id is parsed with parseIntOrDefault and a default of 0, so a value such as "abc" routes
     * to ArticleRoute(0). The mapped info is then tagged with the given type and marked as coming
     * from a push notification.
     */
    fun putContentInfo(mainIntent: Intent, idArticle: String, type: ContentType) {
        val contentRoute = ContentRoute.ArticleRoute(
            DeviceUtils.parseIntOrDefault(idArticle, 0)
        )
        val information = ContentInfoMapper
            .fromTarget(contentRoute)
        information.type = type
        information.isFromPushNotification = true
        mainIntent.putExtra("content_information", information)
    }
}
