/*
 * Maps an InfoMedia into tracking data and into the player's display model.
 */
package app.player.model

import app.tracking.MediaTrackingData
import app.tracking.PlayerState
import datetime.DateFormats
import fr.telrobex.info.radioplayer.model.InfoMedia
import live.LiveLabels

fun InfoMedia.toPlayerMedia(stateMedia: PlayerState): MediaTrackingData {
    // Live playback is recognised by its media type (a live station keeps its own media id).
    val isLiveStream = mediaType == "com.talviren.player.media.type.live"
    // Live content is identified by the current live date rather than by mediaId.
    val contentId =
        if (isLiveStream) DateFormats.formatIsoDate(LiveLabels.liveDate()) else mediaId
    // Live content reuses that same date; otherwise the publication date, when present, is
    // converted to a zoned time and formatted to seconds.
    val content =
        if (isLiveStream) DateFormats.formatIsoDate(LiveLabels.liveDate()) else DateFormats.formatIsoDateTimeSeconds(
            publicationDate?.let { DateFormats.toZonedDateTime(it) },
        )

    return MediaTrackingData(
        stateMedia,
        contentId,
        content,
        duration,
        publicationDate,
        mediaTitle,
        mediaDisplayedSubTitle,
        magneothequeId,
        isLiveStream,
    )
}

/**
 * A missing source becomes an empty string and missing times become -1, the same as PlayerDto's
 * defaults.
 */
fun InfoMedia.toPlayerDto(): PlayerDto {
    return PlayerDto(
        mediaDisplayedTitle,
        mediaDisplayedSubTitle,
        mediaArtUri,
        mediaSource ?: "",
        mediaStartTime ?: -1,
        mediaEndTime ?: -1,
    )
}
