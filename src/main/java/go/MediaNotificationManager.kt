/*
 * Drives a single media notification from a media session. A session controller feeds
 * playback-state and metadata changes into handlers that either rebuild and post the notification
 * or stop it, and a broadcast receiver turns tapped notification actions back into session
 * commands. A shared NotificationState holds the started flag, the dismissed flag and the last
 * metadata, and one reused builder accumulates every update. Reading the notification property
 * starts everything by seeding metadata and registering the callback and receiver, and
 * postNotification does nothing until both metadata and a playback state exist. Album art loads
 * asynchronously after each post and triggers a second notify when it is ready.
 */
package go

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action as BuilderAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationCompat.PRIORITY_DEFAULT
import app.player.PlayerConfig
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import playback.session.PlaybackErrorType
import playback.session.MediaTypes
import playback.session.getCurrentPosition
import playback.session.getMediaType
import playback.session.isAdMedia
import playback.session.isLiveMediaType
import playback.session.isLiveStreamMedia
import playback.session.isMediaLocked
import playback.session.isMediaPlaying
import playback.session.isVideoType
import playback.session.stateName
import fr.telrobex.apps.info.R
import java.util.Locale

/**
 * Helper class to manage the media notification. It wraps the lifecycle of the
 * notification and changes the state of the notification according to the playback events
 * received from the [MediaSessionCompat.Token].
 */
internal class MediaNotificationManager(
    private val context: Context,
    private val packageName: String,
    token: MediaSessionCompat.Token,
    private val logger: RfPlayerLogger,
    configuration: PlayerConfig
) {

    /**
     * The fixed id means every post replaces the same notification, and every cancel call removes
     * it.
     */
    companion object {
        private val TAG = TagHelper.tagFor(MediaNotificationManager::class.java)
        private const val NOTIFICATION_CHANNEL_ID = "rfplayer_notification_channel"
        const val NOTIFICATION_ID = 4135
    }

    /**
     * Construction throws if the service is unavailable, so later calls use it without a null
     * check.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: throw IllegalStateException("Unable to get notification service from application context")

    // Notification state management
    private val notificationState = NotificationState.fromConfiguration(configuration)

    // Notification holders
    private val artLoader: NotificationImageTarget =
        NotificationImageTarget(context, configuration.albumArtDefault)

    /**
     * Intents delivered to the receiver are routed to dispatchIntent. Registration happens only
     * when the notification starts or when custom actions are built.
     */
    private val intentReceiver: ActionReceiver = ActionReceiver().apply {
        setListener(this@MediaNotificationManager::dispatchIntent)
    }

    // Notification builder setup
    private val notificationBuilder: NotificationBuilder = NotificationBuilder(
        context,
        NOTIFICATION_CHANNEL_ID
    )

    // Session management
    private val sessionController = NotificationSessionController(logger).apply {
        // Null playback states are dropped before they reach handlePlaybackState.
        setPlaybackStateListener { state -> state?.let { handlePlaybackState(it) } }
        setMetadataListener(this@MediaNotificationManager::handleMetadataChanged)
        // When the session goes away, the controller reconnects with the constructor's token and
        // passes whether the notification is currently started.
        setSessionDestroyedListener {
            logger.debug(TAG, "Session was destroyed, resetting to the new session token")
            connect(context, token, notificationState.isStarted)
        }

        // This property initializer runs before the init block, because Kotlin initializes in
        // declaration order, so the controller is already connected when init posts.
        connect(context, token, false)
    }

    /**
     * Both callbacks stay null until they are set from outside. Until then postNotification sets a
     * null content intent, and dispatchIntent skips the stop callback.
     */
    var pendingIntentFactory: ((String?) -> PendingIntent?)? = null
    var stopCallback: (() -> Unit)? = null

    /**
     * On Android 8 and later the channel must exist before notify is called. Low importance with
     * badge, vibration and lights off keeps updates quiet, and public visibility shows the
     * controls on the lock screen.
     */
    init {
        // Create the notification channel
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            context.getString(R.string.rfplayer_notif_label_channel),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false)
            enableVibration(false)
            enableLights(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(channel)

        NotificationActions.dispatchActions(context, packageName)
        // Cancelling first clears any notification already posted under this id. The following
        // post aborts, because metadata is still null until the notification property is read.
        notificationManager.cancel(NOTIFICATION_ID)
        updateBuilderDefaults()
        postNotification()
    }

    fun setLinkedToService(linkedToService: Boolean) {
        notificationState.isLinkedToService = linkedToService
    }

    fun setDismissed(newState: Boolean) {
        notificationState.isDismissed = newState
    }

    /**
     * Sets the builder fields that postNotification never changes, plus an initial large icon from
     * the art loader and a cast subtitle. postNotification later replaces both the subtitle and
     * the large icon.
     */
    private fun updateBuilderDefaults() {
        notificationBuilder
            .setPriority(PRIORITY_DEFAULT)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setCategory(Notification.CATEGORY_TRANSPORT)
            .setSmallIcon(notificationState.notificationIconResId)
            .setOnlyAlertOnce(true)

        notificationBuilder.setLargeIcon(artLoader.bitmap)

        // Add information about the current cast
        sessionController.getCastConnectedName()?.let { castDeviceName ->
            notificationBuilder.setSubText(
                context.getString(
                    R.string.rfplayer_notif_label_cast_to_device,
                    castDeviceName
                )
            )
        }
    }

    val playbackState: PlaybackStateCompat?
        get() = sessionController.getPlaybackState()

    val isNotificationStarted: Boolean
        get() = notificationState.isStarted

    /**
     * Starts the notification if it is not started yet and returns the built [Notification].
     */
    val notification: Notification
        get() {
            // Only the first read, or the first read after a stop, seeds metadata and registers
            // the callback and receiver. Later reads just build from the current builder state.
            if (!isNotificationStarted) {
                logger.debug(TAG, "Start notification")
                notificationState.metadata =
                    NotificationMetadata.fromMetadata(context, sessionController.getMetadata())
                sessionController.registerCallback()
                intentReceiver.register(context, *NotificationActions.getIntentActions())
                notificationState.isStarted = true
            }

            return notificationBuilder.build()
        }

    /**
     * isStarted is cleared here, so a later read of notification starts everything again.
     */
    private fun stopNotification() {
        if (isNotificationStarted) {
            logger.debug(TAG, "Stop notification")
            notificationState.isStarted = false

            sessionController.unregisterCallback()
            intentReceiver.unregister(context)

            notificationManager.cancel(NOTIFICATION_ID)
        }
    }

    private fun handleMetadataChanged(metadata: MediaMetadataCompat?) {
        val newNotificationMetadata = NotificationMetadata.fromMetadata(context, metadata)

        // While the notification is dismissed, metadata changes are ignored. Metadata equal to the
        // current one (see NotificationMetadata.equals) causes no repost.
        if (!notificationState.isDismissed && newNotificationMetadata != notificationState.metadata) {
            logger.debug(
                TAG,
                "onMetadataChanged - media title : ${notificationState.metadata?.title}"
            )
            notificationState.metadata = newNotificationMetadata
            postNotification()
        }
    }

    /**
     * There are three outcomes. While dismissed, video, locked and live-stream states are ignored.
     * Otherwise a video state, or a live-stream state whose error is a data source error, stops
     * the notification, and any other state reposts it. Because && binds tighter than ||, a video
     * state stops the notification whatever its error code.
     */
    private fun handlePlaybackState(playbackState: PlaybackStateCompat) {
        if (notificationState.isDismissed &&
            (playbackState.isVideoType() || (playbackState.isMediaLocked() || playbackState.isLiveStreamMedia()))
        ) {
            logger.debug(TAG, "Notification has been previously dismissed, do nothing on this state change")
        } else if (playbackState.isVideoType() || (playbackState.isLiveStreamMedia()) && PlaybackErrorType.isErrorType(
                playbackState.errorCode,
                PlaybackErrorType.DATA_SOURCE_ERROR
            )
        ) {
            logger.debug(TAG, "Notification stopped as state is ${stateName(playbackState.state)}")
            stopNotification()
        } else {
            logger.debug(
                TAG,
                "Notification will be updated as state is : ${stateName(playbackState.state)}"
            )
            postNotification()
        }
    }

    private fun buildNotificationActions(
        isAd: Boolean,
        playbackState: PlaybackStateCompat,
        mediaType: Int
    ): Map<String, BuilderAction> {
        // Starts from the standard actions for this state and media type. For a non-ad item,
        // custom actions are added and their keys registered with the receiver so their broadcasts
        // reach dispatchIntent. On a duplicate key the custom action replaces the standard one.
        // Ads get only the standard actions.
        var allActions =
            NotificationActions.buildActions(playbackState, mediaType)

        if (!isAd) {
            NotificationActions.buildCustomActions(context, packageName, playbackState)
                .takeIf { it.isNotEmpty() }
                ?.also { customActions ->
                    intentReceiver.register(context, *customActions.keys.toTypedArray())
                    allActions += customActions
                }
        }

        logActions(allActions, isAd, playbackState.state, mediaType)

        return allActions
    }

    private fun logActions(
        actions: Map<String, BuilderAction>,
        isMediaAd: Boolean,
        stateCompat: Int,
        mediaType: Int
    ) {
        val sb = StringBuilder()
        for (actionKey in actions.keys) {
            sb.append(actionKey).append(", ")
        }
        // Trims the trailing separator, so keys a and b give "a, b". An empty map leaves sb empty,
        // and nothing is cut.
        if (sb.isNotEmpty()) sb.setLength(sb.length - 2)
        logger.debug(
            TAG, "Actions for isAd : $isMediaAd"
                    + " - playbackState : " + stateName(stateCompat)
                    + " - mediaType : " + MediaTypes.nameOf(mediaType)
                    + " - actions [$sb]"
        )
    }

    private fun dispatchIntent(intent: Intent) {
        // Intents without an action are ignored. The action name is mapped to an action instance,
        // which goes to the session controller together with a handling lambda.
        val action = intent.action ?: return
        logger.debug(TAG, "Received intent with action $action")

        sessionController.handleAction(NotificationActions.findActionByIntent(action)) { actionInstance ->
            when (actionInstance) {
                // Marks the notification dismissed and stops it, unregistering callbacks and
                // receivers.
                RepeatAction -> {
                    // This action's pending intent is set as the notification's delete intent.
                    // Here the stop callback runs first, then the notification is marked dismissed
                    // and fully stopped.
                    stopCallback?.invoke()
                    notificationState.isDismissed = true
                    stopNotification()
                }
                // The cancel button uses this action's pending intent. It marks the notification
                // dismissed and invokes the stop callback, but does not call stopNotification.
                ShuffleAction -> {
                    notificationState.isDismissed = true
                    stopCallback?.invoke()
                }
                else -> {
                    // Any other action is tried as a custom action and sent to the session. If
                    // none matches, only a warning is logged.
                    NotificationActions.getCustomActionFromIntent(action, intent)?.let {
                        logger.debug(TAG, "Custom action : ${it.name}")
                        sessionController.sendCustomAction(it)
                    } ?: logger.warning(TAG, "Unknown intent ignored. Action=$action")
                }
            }
        }
    }

    /**
     * Rebuilds the whole notification from the current metadata and playback state, posts it, and
     * then starts an album-art load that may post again.
     */
    private fun postNotification() {
        // If we cannot create or update the notification as we are missing metadata
        // or playback state, log it
        val notificationMetadata = notificationState.metadata
        val playbackState = sessionController.getPlaybackState()

        // The log suffix checks metadata first, so when both are null only the missing metadata is
        // reported.
        if (notificationMetadata == null || playbackState == null) {
            logger.debug(
                TAG, "Notification creation aborted" +
                        (if (notificationMetadata == null) " - notificationMetadata is null"
                        else if (playbackState == null) " - playbackState is null" else "")
            )
            return
        }

        logger.debug(
            TAG,
            "Create notification for playbackState : ${stateName(playbackState.state)} with title : ${notificationMetadata.title.toString().uppercase(Locale.ROOT)}"
        )

        val mediaType = playbackState.getMediaType()

        val allActions = buildNotificationActions(
            notificationMetadata.isAd,
            playbackState,
            mediaType
        )

        // The builder is reused across posts, so the old actions must be cleared before the new
        // set is added.
        notificationBuilder.clearActions()
        for (action in allActions.values) notificationBuilder.addAction(action)

        // Manufacturer check whose result is not used
        Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei")

        // The compact view shows only the primary action, and only when one is found. With no
        // primary index, the compact view is left unset.
        notificationBuilder.setStyle(
            NotificationCompat.MediaStyle(notificationBuilder)
                .setMediaSession(sessionController.getMediaToken())
                .setShowCancelButton(true)
                .setCancelButtonIntent(
                    ShuffleAction.pendingIntent
                )
                .also { style ->
                    NotificationActions.findPrimaryActionIndex(allActions.values.toList())
                        ?.let { primaryActionIndex ->
                            style.setShowActionsInCompactView(primaryActionIndex)
                        }
                }
        )

        // The sub text set here from metadata may be overwritten below by the cast device label,
        // because the later call wins.
        notificationBuilder
            .setColor(notificationState.notificationColor)
            .setColorized(notificationState.notificationColorize)
            .setContentIntent(
                pendingIntentFactory?.invoke(notificationMetadata.mediaId)
            )
            .setContentTitle(notificationMetadata.title)
            .setContentText(notificationMetadata.contentText)
            .setSubText(notificationMetadata.subText)
            .setDeleteIntent(RepeatAction.pendingIntent)

        // Live media that is playing or an ad gets a timestamp based on the current position
        if (isLiveMediaType(mediaType) && (playbackState.isMediaPlaying() || playbackState.isAdMedia()))
            // Setting when to the current time minus the position makes the chronometer count from
            // the playback position. For example, after 90,000 ms played it shows 1:30 and keeps
            // running.
            notificationBuilder
                .setWhen(System.currentTimeMillis() - playbackState.getCurrentPosition())
                .setShowWhen(true)
                .setUsesChronometer(true)
        else
            notificationBuilder
                .setUsesChronometer(false)
                .setShowWhen(false)

        // Add information about the current cast
        sessionController.getCastConnectedName()?.let { castDeviceName ->
            notificationBuilder.setSubText(
                context.getString(
                    R.string.rfplayer_notif_label_cast_to_device,
                    castDeviceName
                )
            )
        }

        // Playing media or ads keep the notification ongoing, so it cannot be swiped away. Other
        // states let the user dismiss it, which fires the delete intent.
        val shouldShowOngoing = playbackState.isMediaPlaying() || playbackState.isAdMedia()
        notificationBuilder.setOngoing(shouldShowOngoing)

        // Posts right away with whatever large icon the builder holds; the art callbacks below
        // repost once loading finishes.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

        // The loaded callback keeps this post's metadata, so art that finishes for an older item
        // can be told apart.
        artLoader.setOnLoaded(
            ArtReadyCallback(notificationMetadata, this@MediaNotificationManager))
        // On failure, a fallback bitmap from the loader, if any, replaces the icon before the
        // repost.
        artLoader.setOnFailed { artUri, bitmap ->
            logger.warning(
                TAG,
                "An error occurred when trying to fetch album art: $artUri"
            )
            bitmap?.let { notificationBuilder.setLargeIcon(it) }
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }

        artLoader.load(context, notificationMetadata.artUri)
    }

    /**
     * Listener for after the art has been updated.
     */
    private class ArtReadyCallback(
        private val metadata: NotificationMetadata,
        private val manager: MediaNotificationManager
    ) :
        Function2<String?, Bitmap?, Unit> {
        /**
         * Compares the art URI captured at post time with the one that finished loading. A
         * mismatch means the media changed in between, and the bitmap is dropped.
         */
        override fun invoke(artUri: String?, bitmap: Bitmap?) {
            // If the media is still the same, update the notification:
            if (metadata.artUri == artUri) {
                manager.logger.debug(
                    TAG,
                    "Notify notification when album art ready $metadata"
                )
                manager.notificationBuilder.setLargeIcon(bitmap)
                manager.notificationManager.notify(
                    NOTIFICATION_ID,
                    manager.notificationBuilder.build()
                )
            }
        }
    }
}
