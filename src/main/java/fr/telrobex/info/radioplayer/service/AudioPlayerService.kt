/*
 * Runs the audio player as a service: on creation it gets its injected media provider, hands it
 * and a notification configuration to the PlayerService base, and subscribes to EventBus so that
 * app-wide player events pause the media session. It also gives the base its intents: one that
 * reopens the app from the notification, one that targets this service, and one that reopens the
 * app with a radio media id.
 */
package fr.telrobex.info.radioplayer.service

import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.ContextCompat
import app.injection.Injector
import app.player.PlayerConfig
import app.player7.PlayerViewModel
import fr.telrobex.apps.info.R
import app.radio.DrawableResources
import app.resources6.PlayerService
import events.PlayerController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.session.MediaItemChecks
import javax.inject.Inject

class AudioPlayerService : PlayerService() {
    companion object {
        /**
         * The codes 99 and 100 keep the content and error PendingIntents apart; the error code is
         * derived as 99 + 1 = 100.
         */
        private const val REQUEST_CODE_CONTENT_INTENT = 99
        private const val REQUEST_CODE_ERROR_INTENT = REQUEST_CODE_CONTENT_INTENT + 1
    }

    /**
     * Set by Injector.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mediaProvider: PlayerViewModel

    override fun onCreate() {
        // Injection has to come first because the next call reads mediaProvider.
        Injector.inject(this)
        onCreate(
            configuration = getNotificationConfig(),
            mediaProvider = mediaProvider
        )
        // This registration pairs with the unregister in onDestroy, so the bus keeps no reference
        // to a destroyed service.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The app asks its players to pause (HeadsetReceiver when the headset is unplugged). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayerController.Event) {
        // The event's contents are never read, so every PlayerController.Event pauses. With no
        // media session, the safe calls make this a no-op.
        mediaSession?.controller?.transportControls?.pause()
    }

    fun getNotificationConfig(): PlayerConfig {
        return PlayerConfig.Builder()
            .setRepeatEnabled(true)
            .setShuffleEnabled(false)
            .setOfflineMode(false)
            .setDownloadEnabled(true)
            .setNotificationIcon(DrawableResources.ic_notification_audio_player)
            .setNotificationColor(getNotificationColor())
            .setUserAgentAppName("NewsRadioApp")
            .build()
    }

    /**
     * Resolves the colour resource against the application context; getNotificationConfig passes
     * it on as the notification colour.
     */
    fun getNotificationColor(): Int =
        ContextCompat.getColor(applicationContext, R.color.primary_dark_yellow)

    override fun buildContentIntent(): PendingIntent {
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        // CLEAR_TOP with SINGLE_TOP hands the intent to an activity that is already running
        // instead of stacking a new one.
        val contentIntent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // This uses a request code apart from the error intent's. Extras do not count when matching
        // PendingIntents, so with a shared code and FLAG_UPDATE_CURRENT the latest extras would win.
        return PendingIntent.getActivity(
            applicationContext,
            REQUEST_CODE_CONTENT_INTENT,
            contentIntent,
            MediaItemChecks.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    override fun buildServiceIntent(): Intent {
        // An explicit intent that names this service class.
        return Intent(applicationContext, AudioPlayerService::class.java)
    }

    /**
     * Get pending intent to open the application with the given radio media id.
     */
    override fun buildErrorIntent(mediaId: String): PendingIntent {
        val contentIntent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The id travels as the "mediaIdRadio" extra. Every error intent shares code 100, so
            // FLAG_UPDATE_CURRENT makes the latest id replace the previous one.
            this.putExtra("mediaIdRadio", mediaId)
        }
        return PendingIntent.getActivity(
            applicationContext,
            REQUEST_CODE_ERROR_INTENT,
            contentIntent,
            MediaItemChecks.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }
}
