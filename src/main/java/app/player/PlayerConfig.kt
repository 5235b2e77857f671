/*
 * Holds a fixed set of player options that can only be created through the nested Builder, because
 * the constructor is private. The Builder starts every option at a default, and the notification
 * icon, notification color and album art defaults come from the companion. A few options can be
 * changed through chained setters, and build copies all current values into a new PlayerConfig.
 * Options without a setter always keep their defaults.
 */
package app.player

import android.graphics.Color
import fr.telrobex.apps.info.R.drawable as DrawableIds

class PlayerConfig private constructor(
    val autoPlay: Boolean,
    val backgroundPlay: Boolean,
    val castEnabled: Boolean,
    val downloadEnabled: Boolean,
    val offlineMode: Boolean,
    val lockScreen: Boolean,
    val shuffleEnabled: Boolean,
    val repeatEnabled: Boolean,
    val notificationEnabled: Boolean,
    val skipSilence: Boolean,
    val stopOnEnd: Boolean,
    val keepScreenOn: Boolean,
    val adsEnabled: Boolean,
    val pipEnabled: Boolean,
    val notificationIcon: Int,
    val notificationColor: Int,
    val notificationCompact: Boolean,
    val albumArtDefault: Int,
    val connectTimeoutMs: Int,
    val readTimeoutMs: Int,
    val cacheMaxBytes: Long,
    val cacheMaxAgeMs: Long,
    val userAgentAppName: String?,
    val apiKey: String?,
    val baseUrl: String?,
    val logoUrl: String?,
    val placeholderUrl: String?
) {

    /**
     * These values are read by the Builder's field initializers; only defaultAlbumArt is public.
     */
    companion object {
        private val defaultNotificationIcon = DrawableIds.pv_vd_notif_default

        /**
         * Parsed once into an ARGB int when the companion is first used.
         */
        private val defaultColor = Color.parseColor("#999999")

        val defaultAlbumArt = DrawableIds.ic_rfplayer_album_art_default
    }

    /**
     * Each setter returns the same Builder through apply, so calls chain, for example
     * Builder().setShuffleEnabled(false).setRepeatEnabled(true).build().
     */
    class Builder {
        private var autoPlay = false

        private var backgroundPlay = false

        private var castEnabled = false

        private var downloadEnabled = false

        private var offlineMode = false

        /**
         * Unlike most flags, lockScreen, shuffleEnabled, notificationEnabled, keepScreenOn and
         * notificationCompact default to true.
         */
        private var lockScreen = true

        private var shuffleEnabled = true

        private var repeatEnabled = false

        private var notificationEnabled = true

        private var skipSilence = false

        private var stopOnEnd = false

        private var keepScreenOn = true

        private var adsEnabled = false

        private var pipEnabled: Boolean = false

        private var notificationIcon: Int = defaultNotificationIcon

        private var notificationColor: Int = defaultColor

        private var notificationCompact: Boolean = true

        private var albumArtDefault: Int = defaultAlbumArt

        /**
         * Both timeouts default to 30000 ms, which is 30 seconds, and both cache limits default to
         * 0.
         */
        private var connectTimeoutMs = 30000

        private var readTimeoutMs = 30000

        private var cacheMaxBytes = 0L

        private var cacheMaxAgeMs = 0L

        /**
         * This is the only string option with a non-null default, and its setter accepts only a
         * non-null String, so the value stays non-null.
         */
        private var userAgentAppName: String? = "UnnamedApp"

        private var apiKey: String? = null

        private var baseUrl: String? = null

        private var logoUrl: String? = null

        private var placeholderUrl: String? = null

        fun setRepeatEnabled(enabled: Boolean) = apply {
            this.repeatEnabled = enabled
        }

        fun setOfflineMode(enabled: Boolean) = apply {
            this.offlineMode = enabled
        }

        fun setShuffleEnabled(enabled: Boolean) = apply {
            this.shuffleEnabled = enabled
        }

        fun setNotificationColor(color: Int) = apply {
            this.notificationColor = color
        }

        fun setNotificationIcon(icon: Int) = apply {
            this.notificationIcon = icon
        }

        fun setDownloadEnabled(enabled: Boolean) = apply {
            this.downloadEnabled = enabled
        }

        fun setUserAgentAppName(userAgentAppName: String) = apply {
            this.userAgentAppName = userAgentAppName
        }

        /**
         * Arguments are positional and must follow the constructor's order, because two swapped
         * Booleans or Ints would still compile.
         */
        fun build() = PlayerConfig(
            autoPlay,
            backgroundPlay,
            castEnabled,
            downloadEnabled,
            offlineMode,
            lockScreen,
            shuffleEnabled,
            repeatEnabled,
            notificationEnabled,
            skipSilence,
            stopOnEnd,
            keepScreenOn,
            adsEnabled,
            pipEnabled,
            notificationIcon,
            notificationColor,
            notificationCompact,
            albumArtDefault,
            connectTimeoutMs,
            readTimeoutMs,
            cacheMaxBytes,
            cacheMaxAgeMs,
            userAgentAppName,
            apiKey,
            baseUrl,
            logoUrl,
            placeholderUrl
        )
    }
}
