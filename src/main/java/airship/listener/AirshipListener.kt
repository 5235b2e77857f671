/*
 * Receives push, notification, channel and in-app message callbacks from the Airship SDK. Most
 * callbacks only log, or pass tracking data to use cases inside a fresh IO coroutine scope so the
 * callback returns without waiting. Opening a notification reads the article keys from the push
 * bundle and picks an external or internal content route. It attaches that route to an intent for
 * MainActivity under "content_information" and starts it in a new, cleared task. Opens, background
 * actions and foreground actions share one tracking path, which builds NotificationTrackingData
 * from the push message.
 */
package airship.listener

import android.content.Intent
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import datetime.DateUtils
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentLink
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.info.domain.model.content.ContentType
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.utils2.Logger
import tracking.ClickAction
import tracking.NotificationTrackingData
import tracking.ScreenEvent
import app.links.UrlChecks
import tracking.TrackEventUseCase
import tracking.usecase.TrackNotificationPageUseCase

class AirshipListener(
    private val trackNotificationPageUseCase: TrackNotificationPageUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : PushListener, NotificationListener, AirshipChannelListener, InAppMessageListener {

    companion object {
        /**
         * NEW_TASK is needed because onNotificationOpened starts the activity from the application
         * context rather than an activity; CLEAR_TASK drops the existing task, so MainActivity
         * becomes the task's only activity.
         */
        const val notificationFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        private val TAG = AirshipListener::class.java.simpleName
    }

    override fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo) {
        // A click is tracked only when the resolution has button info, a label and label text; if
        // any of these is null, nothing is sent.
        resolutionInfo.getButtonInfo()?.let {
            it.getLabel()?.let { button ->
                val actionButtonName = button.getText()
                actionButtonName?.let {
                    // send CTA button info
                    CoroutineScope(Dispatchers.IO).launch {
                        trackEventUseCase.execute(ClickAction.NotificationInAPP(message.getName(), actionButtonName))
                    }
                }
            }
        }
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        Logger.info(TAG, "Notification dismissed. Alert: " + notificationInfo.message.alert + ". NotificationId: " + notificationInfo.notificationId)
    }

    override fun onChannelCreated(channelId: String) {
        Logger.info(TAG, "Channel created. Channel Id:" + channelId + ".")
    }

    /**
     * A background button action is tracked like an open, but no activity is started.
     */
    override fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, notificationActionButtonInfo: NotificationActionButtonInfo) {
        trackNotification(notificationInfo)
    }

    override fun onPushReceived(pushMessage: PushMessage, notificationPosted: Boolean) {
        Logger.info(TAG, "Push Received. Alert: " + pushMessage.alert + ". posted notification: " + notificationPosted)
    }

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        Logger.info(TAG, "Notification posted. Alert: " + notificationInfo.message.alert + ". NotificationId: " + notificationInfo.notificationId)
    }

    /**
     * Each displayed in-app message records a screen event under its name.
     */
    override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
        // send Push notification in-app is sent info
        CoroutineScope(Dispatchers.IO).launch {
            trackEventUseCase.execute(ScreenEvent.NotificationInAPP(message.getName()))
        }
    }

    /**
     * Always starts MainActivity itself and returns true, even when the bundle carries no usable
     * target.
     */
    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        Logger.info(TAG, "User clicked notification. Alert: " + notificationInfo.message.alert)

        val bundle = notificationInfo.message.pushBundle

        // Fallback chain: id_article, then url_web, then "0". A bundle with only url_web yields
        // that URL; a bundle with neither yields "0".
        var idArticle: String? = bundle.getString("id_article")
        if (idArticle == null) {
            idArticle = bundle.getString("url_web")
            if (idArticle == null) {
                idArticle = "0"
            }
        }

        val typeArticle = bundle.getString("type_article")
        val type = ContentType.fromType(typeArticle)
        var isExternalLink = false
        // Only the exact value "externalLink" selects the external route, while the content type
        // is resolved separately from the same string.
        if (typeArticle != null && typeArticle == "externalLink") {
            isExternalLink = true
        }

        val intent = Intent(UAirship.getApplicationContext(), MainActivity::class.java)

        // send Push notification clicked info
        trackNotification(notificationInfo)

        // "0" marks a missing target, so MainActivity opens without a content extra. Tracking
        // above has already run, so every open is counted.
        if (idArticle != "0") {
            if (isExternalLink) {
                putExternalLinkExtra(intent, idArticle, type)
            } else {
                putInternalContentExtra(intent, idArticle, type)
            }
        }

        // Always bring Main activity to front
        intent.setFlags(notificationFlags)

        // Start the Main activity
        UAirship.getApplicationContext().startActivity(intent)

        return true
    }

    override fun onNotificationForegroundAction(notificationInfo: NotificationInfo, notificationActionButtonInfo: NotificationActionButtonInfo): Boolean {
        // send Push notification action callback info
        trackNotification(notificationInfo)

        // Tracks the action without starting any activity and returns false, unlike
        // onNotificationOpened.
        return false
    }

    /**
     * A parsable id is rewritten through buildMobileUrl with a fixed host, and a valid web URL is
     * used unchanged. Otherwise the method returns early, and the intent gets no extra.
     */
    internal fun putExternalLinkExtra(intent: Intent, idArticle: String, type: ContentType) {
        val link = ContentLink.EXTERNAL

        val contentRoute = when {
            UrlChecks.isParsableUri(idArticle) -> {
                ContentRoute.ExternalUrl(UrlChecks.buildMobileUrl(idArticle, "news.example"))
            }
            UrlChecks.isValidWebUrl(idArticle) -> ContentRoute.ExternalUrl(idArticle)
            else -> return
        }

        // The mapped object is given the external link kind, the type and the push flag, then
        // attached to the intent.
        ContentInfoMapper.fromTarget(contentRoute).run {
            this.link = link
            this.type = type
            isFromPushNotification = true

            intent.putExtra("content_information", this)
        }
    }

    /**
     * When the parse check passes, the id becomes an integer article route; otherwise it is sent
     * as a mobile URL built from the id. Unlike the external path, the link kind is not set here.
     */
    internal fun putInternalContentExtra(intent: Intent, idArticle: String, type: ContentType) {
        val contentRoute = when {
            UrlChecks.isParsableUri(idArticle) -> ContentRoute.ArticleRoute(idArticle.toInt())
            else -> ContentRoute.ExternalUrl(UrlChecks.buildMobileUrl(idArticle, "news.example"))
        }

        ContentInfoMapper.fromTarget(contentRoute).run {
            this.type = type
            isFromPushNotification = true

            intent.putExtra("content_information", this)
        }
    }

    private fun trackNotification(notificationInfo: NotificationInfo) {
        val message = notificationInfo.message
        trackNotificationPiano(message)
    }

    /**
     * Null message fields become empty strings, so the tracking data never holds nulls. The
     * summary is reported as the category, and the date is the moment of tracking, not of sending.
     */
    private fun trackNotificationPiano(message: PushMessage) {
        val notificationId = message.sendId ?: ""
        val title = message.title ?: ""
        val alert = message.alert ?: ""
        val category = message.summary ?: ""
        val notificationDate = DateUtils.formatDateHourFull(System.currentTimeMillis())

        val tracking = NotificationTrackingData(notificationId, title, alert, category, notificationDate)

        // A new scope is created on each call and is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            trackNotificationPageUseCase.execute(tracking)
        }
    }
}
