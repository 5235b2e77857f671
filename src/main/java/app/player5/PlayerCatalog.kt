/*
 * Builds the player's playable items. These are one live radio entry and items made from
 * InfoMedia. Live data goes from a PlayerDto through toPlayableItem, which also attaches start and
 * end times via toMediaMetadata. On-demand media go straight to infoMediaToPlayableItem as podcast
 * sources. Missing art falls back to an android.resource URI of a placeholder drawable, and a
 * missing live stream falls back to DEFAULT_STREAM_URL.
 */
package app.player5

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.AnyRes
import app.browse.model.LiveStreamInfo
import app.browse.model.MediaSource2
import app.browse.model.PlayableItem
import app.player.model.PlayerDto
import app.radio.DrawableResources
import fr.telrobex.apps.info.R.string as StringResources
import app.utils2.Logger
import fr.telrobex.info.radioplayer.model.InfoMedia

class PlayerCatalog(private val context: Context) {

    companion object {
        private const val LIVE_RADIO_ID = "com.talviren.player.media.type.live"
        /**
         * The live stream's address: the setting radio.streamUrl (a system property) when set,
         * else the radio's stream.
         */
        private val DEFAULT_STREAM_URL: String
            get() = System.getProperty("radio.streamUrl", "https://stream.talviren.fr/franceinfo/franceinfo.m3u8?ID=talviren")
    }

    /**
     * Built once when the catalog is constructed, so it holds exactly one live item and ignores
     * later changes to radio.streamUrl.
     */
    val catalogItems: List<PlayableItem> = listOf(toPlayableItem(createLiveRadioDto()))

    fun infoMediaToDto(media: InfoMedia): PlayerDto {
        // A missing source becomes the default stream, and missing start or end times become -1.
        return PlayerDto(
            media.mediaDisplayedTitle,
            media.mediaDisplayedSubTitle,
            media.mediaArtUri,
            media.mediaSource ?: DEFAULT_STREAM_URL,
            media.mediaStartTime ?: -1,
            media.mediaEndTime ?: -1
        )
    }

    fun infoMediaToPlayableItem(media: InfoMedia): PlayableItem {
        val builder = PlayableItem.PlayableItemBuilder()
        // Use the media's own duration unless it is missing or zero, else the span between end and start time
        val duration: Long = media.duration.takeUnless { it == null || it == 0L }
                ?: (media.mediaEndTime ?: 0) - (media.mediaStartTime ?: 0)
        builder.setMediaId(media.mediaId)
        // Example: duration null, start 100 and end 160 give a podcast duration of 60. With the
        // duration and both times missing it is 0. A missing source is passed as an empty address.
        builder.setSource(MediaSource2.MediaSourceFactory()
                .createPodcastSource(media.mediaSource ?: "", duration))
        builder.setTitle(media.mediaDisplayedTitle)
        builder.setSubtitle(media.mediaDisplayedSubTitle)
        builder.setArtUri(media.mediaArtUri ?: getResourceUri(DrawableResources.default_audio_placeholder).toString())

        // Notification and cast titles use the raw media title, while the visible title uses the
        // displayed one.
        builder.setNotificationContentTitle(media.mediaTitle)
        builder.setNotificationContentText(media.mediaDisplayedSubTitle)

        builder.setCastTitle(media.mediaTitle)
        builder.setCastSubtitle(media.mediaDisplayedSubTitle)
        builder.setCastImageUri(media.mediaArtUri
                ?: getResourceUri(DrawableResources.default_audio_placeholder).toString())
        // On-demand items always carry a cast release time of 0.
        builder.setCastReleaseTimeSec(0)

        return builder.build()
    }

    fun toPlayableItem(playerDto: PlayerDto): PlayableItem {
        // The live radio is one item whose now-playing data is refreshed: it keeps one uuid, so
        // that the session's queue item still finds it in the provider after a refresh.
        val builder = PlayableItem.PlayableItemBuilder(uuid = LIVE_RADIO_ID)
        val duration = runCatching { (playerDto.endTime - playerDto.startTime) }
                .getOrDefault(0L)
        // Both ids are the constant, so every item built here replaces the same live entry
        // whatever the DTO holds.
        builder.setMediaId(LIVE_RADIO_ID)
        builder.setSource(MediaSource2.MediaSourceFactory().createLiveSource(playerDto.stream))
        builder.setTitle(playerDto.title)
        builder.setSubtitle(playerDto.subTitle)
        builder.setArtUri(playerDto.visualUrl)
        builder.setLiveData(toMediaMetadata(playerDto))

        builder.setNotificationContentTitle(playerDto.title)
        builder.setNotificationContentText(playerDto.subTitle)

        builder.setCastTitle(playerDto.title)
        builder.setCastSubtitle(playerDto.subTitle)
        builder.setCastImageUri(playerDto.visualUrl)
        // This is the DTO's end minus start, e.g. start 3600 and end 5400 give 1800.
        builder.setCastReleaseTimeSec(duration)

        return builder.build()
    }

    /**
     * The live metadata repeats the item's art, title and subtitle and adds the programme's start
     * and end times.
     */
    private fun toMediaMetadata(playerDto: PlayerDto): LiveStreamInfo {
        val builder = LiveStreamInfo.LiveStreamInfoBuilder()
        builder.setArtUri(playerDto.visualUrl)
        builder.setTitle(playerDto.title)
        builder.setSubtitle(playerDto.subTitle)
        builder.setStartTimeInSec(playerDto.startTime)
        builder.setEndTimeInSec(playerDto.endTime)
        return builder.build()
    }

    /**
     * The times are left to PlayerDto's defaults.
     */
    fun createLiveRadioDto(): PlayerDto {
        return PlayerDto(
            title = context.getString(StringResources.live_radio_title),
            subTitle = context.getString(StringResources.live_radio_subtitle),
            visualUrl = getResourceUri(DrawableResources.default_audio_placeholder).toString(),
            stream = DEFAULT_STREAM_URL)
    }

    private fun getResourceUri(@AnyRes resId: Int): Uri? {
        val resources = context.resources
        return try {
            Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(resources.getResourcePackageName(resId))
                    .appendPath(resources.getResourceTypeName(resId))
                    .appendPath(resources.getResourceEntryName(resId))
                    .build()
        } catch (e: Resources.NotFoundException) {
            Logger.instance.warn("PlayerCatalog", "getResourceUri: $e")
            null
        }
    }
}
