/*
 * A concrete PlaybackService that gives the base class its notification settings, media source and
 * intents. onCreate first calls ep.a_2.b on this service, then hands setUp the built
 * NotificationConfig and mediaProvider. Each PendingIntent it builds opens MainActivity.
 */
package fr.telrobex.apps.info.service

import android.app.PendingIntent
import android.content.Intent

import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity

import media.MediaProvider
import notification.NotificationConfig
import playback.PlaybackService
import util.PendingIntentFlags

class AudioPlayerService : PlaybackService() {

    companion object

    lateinit var mediaProvider: MediaProvider

    override fun getContentIntent(): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            99,
            Intent(
                applicationContext,
                MainActivity::class.java
            ),
            PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * This uses the same request code 99 and the same target as getContentIntent, so Android
     * resolves both to one PendingIntent, and FLAG_UPDATE_CURRENT updates that shared instance in
     * place.
     */
    override fun createActivityIntent(action: String?): PendingIntent {
        val intent = Intent(applicationContext, MainActivity::class.java)
        return PendingIntent.getActivity(
            applicationContext,
            99,
            intent,
            PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    override fun getServiceIntent(): Intent {
        return Intent(applicationContext, AudioPlayerService::class.java)
    }

    fun buildNotificationConfig(): NotificationConfig {
        return NotificationConfig.Builder()
            .showSeekButtons(true)
            .showNextButton(false)
            .showPreviousButton(false)
            .showStopButton(true)
            .smallIcon(R.drawable.ic_notification_audio_player)
            .color(getNotificationColor())
            .title("FranceInfo")
            .build()
    }

    /**
     * The colour comes from the primary_dark_yellow resource, read through d3.a_2 with the
     * application context.
     */
    fun getNotificationColor(): Int {
        return d3.a_2.getColor(applicationContext, R.color.primary_dark_yellow)
    }

    override fun onCreate() {
        ep.a_2.b(this)
        setUp(buildNotificationConfig(), mediaProvider)
    }
}
