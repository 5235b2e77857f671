/*
 * Converts media responses into typed media entities. toMediaEntity picks a mapper from the type
 * string through MediaType. Each mapper copies fields, substitutes 0 for a missing id, and sets
 * the thumbnail and header flags only when target or main equals 1. toMediaEntities merges entries
 * that share a mediaId into the first one seen. toThumbnailEntity then takes the first
 * thumbnail-flagged media, using it only if it is an image or a non-embedded video. Audio entries
 * also parse player parameters from a JSON string with Jackson and derive a duration in seconds.
 */
package fr.telrobex.apps.info.data.content.media

import com.fasterxml.jackson.databind.ObjectMapper
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.AudioParameters
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.ThumbnailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.response.MediaResponse
import org.threeten.bp.temporal.ChronoUnit

fun List<MediaResponse>?.toMediaEntities(isDirectTV: Boolean = false): List<MediaEntity> {
    val listMedia: MutableList<MediaEntity> = ArrayList()
    if (this != null) {
        for (media in this) {
            // Unknown types map to null and are skipped. A later entry whose id is already present
            // is not added; only its header and thumbnail flags are merged into the earlier entry,
            // so its other fields are discarded. Because missing ids become 0, all media without
            // an id collapse into a single entry.
            media.toMediaEntity(isDirectTV)?.apply {
                if (listMedia.entitiesContainThisMediaId(this)) {
                    listMedia.updateFieldsThatCanBeDifferent(this)
                } else {
                    listMedia.add(this)
                }
            }
        }
    }
    return listMedia
}

/**
 * Each check scans the whole list, so building the result grows quadratically with the number of
 * media.
 */
private fun List<MediaEntity>.entitiesContainThisMediaId(mediaEntity: MediaEntity) =
    find { it.mediaId == mediaEntity.mediaId } != null

fun MediaResponse.toMediaEntity(isDirectTV: Boolean = false): MediaEntity? {
    return when (MediaType.getTypeFromValue(type)) {
        MediaType.IMAGE -> mapMediaImage(this)
        // The parameters are parsed before mapping, so malformed JSON makes Jackson throw out of
        // toMediaEntity; a null player is passed on and leaves the three audio identifiers null.
        MediaType.AUDIO -> mapMediaAudio(this, getAudioParams(jsonParameters).player)
        MediaType.VIDEO -> mapMediaVideo(this)
        MediaType.LIVE -> mapMediaLive(this)
        MediaType.SLIDE_SHOW -> mapMediaSlideShow(this)
        // The same type string yields a live channel only when the caller passes isDirectTV,
        // otherwise a replay. Chapter media use the default false, so there they always become
        // replays.
        MediaType.PROGRAM_TV -> {
            if (isDirectTV) mapMediaDirectTV(this) else mapMediaReplay(this)
        }
        else -> null
    }
}

private fun getAudioParams(jsonParameters: String?): AudioParameters {
    return if (jsonParameters != null) {
        // A null parameter string gives a default AudioParameters instead of parsing.
        ObjectMapper().readValue(jsonParameters, AudioParameters::class.java)
    } else {
        AudioParameters()
    }
}

private fun mapImagesSlideShow(mediaSlideShowResponse: List<MediaResponse>?): List<MediaEntity.MediaImage> {
    val images: MutableList<MediaEntity.MediaImage> = ArrayList()
    // Every nested entry is mapped as an image whatever its own type; a null list gives an empty
    // slideshow.
    mediaSlideShowResponse?.forEach {
        images.add(mapMediaImage(it))
    }
    return images
}

private fun mapMediaSlideShow(mediaSlideShowResponse: MediaResponse): MediaEntity.MediaSlideShow {
    return MediaEntity.MediaSlideShow(
        title = mediaSlideShowResponse.title,
        mediaId = mediaSlideShowResponse.id ?: DEFAULT_ID,
        images = mapImagesSlideShow(mediaSlideShowResponse.mediaImages),
        isThumbnail = mediaSlideShowResponse.target == 1,
        isHeader = mediaSlideShowResponse.main == 1
    )
}

private fun mapMediaVideo(mediaVideoResponse: MediaResponse): MediaEntity {
    val isEmbedded = mediaVideoResponse.embedded == 1
    // An embedded value of exactly 1 selects the embedded form with its URL and HTML; any other
    // value, including null, gives a provider/source video with a thumbnail URL.
    return when (isEmbedded) {
        false -> MediaEntity.MediaVideo(
            title = mediaVideoResponse.title,
            mediaId = mediaVideoResponse.id ?: DEFAULT_ID,
            providerId = mediaVideoResponse.idProvider,
            sourceId = mediaVideoResponse.idSource,
            thumbnailUrl = mediaVideoResponse.urlThumbnail,
            isThumbnail = mediaVideoResponse.target == 1,
            isHeader = mediaVideoResponse.main == 1
        )
        true -> MediaEntity.MediaVideoEmbedded(
            title = mediaVideoResponse.title,
            mediaId = mediaVideoResponse.id ?: DEFAULT_ID,
            embedUrl = mediaVideoResponse.embedUrl,
            embedHtml = mediaVideoResponse.embedHtml,
            isThumbnail = mediaVideoResponse.target == 1,
            isHeader = mediaVideoResponse.main == 1
        )
    }
}

private fun mapUrlThumbnail(urlThumbnail: String?): String {
    // Only a value containing a slash is treated as a path and prefixed with the fixed stream
    // host, so "/img/a.jpg" becomes host plus "/img/a.jpg". Other values pass through unchanged,
    // and null becomes an empty string.
    return if (urlThumbnail?.contains("/") == true) {
        "https://stream.example$urlThumbnail"
    } else urlThumbnail.orEmpty()
}

private fun mapMediaImage(mediaImageResponse: MediaResponse): MediaEntity.MediaImage {
    return MediaEntity.MediaImage(
        title = mediaImageResponse.title,
        mediaId = mediaImageResponse.id ?: DEFAULT_ID,
        description = mediaImageResponse.description,
        copyright = mediaImageResponse.credits,
        legend = mediaImageResponse.legend,
        url = mapUrlThumbnail(mediaImageResponse.urlThumbnail),
        isDisclaimed = mediaImageResponse.disclaimer == 1,
        isThumbnail = mediaImageResponse.target == 1,
        isHeader = mediaImageResponse.main == 1
    )
}

private fun mapMediaReplay(mediaReplayResponse: MediaResponse): MediaEntity.MediaVideoReplay {
    return MediaEntity.MediaVideoReplay(
        title = mediaReplayResponse.title,
        mediaId = mediaReplayResponse.id ?: DEFAULT_ID,
        catchupId = mediaReplayResponse.catchupId,
        isThumbnail = mediaReplayResponse.target == 1,
        isHeader = mediaReplayResponse.main == 1
    )
}

private fun mapMediaLive(mediaLiveResponse: MediaResponse): MediaEntity.MediaLiveText {
    return MediaEntity.MediaLiveText(
        title = mediaLiveResponse.title,
        mediaId = mediaLiveResponse.id ?: DEFAULT_ID,
        liveId = mediaLiveResponse.liveId,
        url = mediaLiveResponse.liveUrl,
        hashtag = mediaLiveResponse.liveHashtag,
        isThumbnail = mediaLiveResponse.target == 1,
        isHeader = mediaLiveResponse.main == 1
    )
}

private fun mapMediaDirectTV(mediaDirectTVResponse: MediaResponse): MediaEntity.MediaDirectTV {
    return MediaEntity.MediaDirectTV(
        title = mediaDirectTVResponse.title,
        mediaId = mediaDirectTVResponse.id ?: DEFAULT_ID,
        catchupId = mediaDirectTVResponse.catchupId,
        providerId = mediaDirectTVResponse.idProvider,
        sourceId = null,
        thumbnailUrl = "",
        urlDirect = mediaDirectTVResponse.mediaLiveStreamResponse?.firstOrNull()?.url ?: "",
        liveEndDate = mediaDirectTVResponse.dateFin,
        liveStartDate = mediaDirectTVResponse.dateDebut,
        isThumbnail = mediaDirectTVResponse.target == 1,
        isHeader = mediaDirectTVResponse.main == 1
    )
}

private fun mapMediaAudio(mediaAudioResponse: MediaResponse, audioParameters: AudioParameters.PlayerParameters?): MediaEntity.MediaAudio {
    return MediaEntity.MediaAudio(
        title = mediaAudioResponse.title,
        mediaId = mediaAudioResponse.id ?: DEFAULT_ID,
        duration = calculateDuration(mediaAudioResponse),
        url = mediaAudioResponse.url,
        magneothequeId = audioParameters?.magnetothequeId,
        businessReference = audioParameters?.businessReference,
        diffusionId = audioParameters?.diffusionId,
        isThumbnail = mediaAudioResponse.target == 1,
        isHeader = mediaAudioResponse.main == 1
    )
}

private fun calculateDuration(mediaAudioResponse: MediaResponse): Long {
    val start = mediaAudioResponse.startDate
    val end = mediaAudioResponse.endDate

    // A missing start or end gives 0. Otherwise both values go through toLong and DateFormats
    // before whole seconds are counted, so bounds 90 seconds apart give 90, and an end before the
    // start gives a negative value.
    return if (start == null || end == null) DEFAULT_DURATION
    else ChronoUnit.SECONDS.between(
        DateFormats.toZonedDateTime(start.toLong()),
        DateFormats.toZonedDateTime(end.toLong())
    )
}

private fun MutableList<MediaEntity>.updateFieldsThatCanBeDifferent(mediaEntity: MediaEntity) {
    // Mutates the first entity with the same id in place. The flags can only change from false to
    // true: an earlier header flag of false and a later one of true give true, but never the
    // reverse.
    find { it.mediaId == mediaEntity.mediaId }?.apply {
        this.isHeader = this.isHeader || mediaEntity.isHeader
        this.isThumbnail = this.isThumbnail || mediaEntity.isThumbnail
    }
}

private const val DEFAULT_DURATION = 0L
/**
 * Fallback id for responses without one; it also makes such media share an id during merging.
 */
private const val DEFAULT_ID = 0

/**
 * The picture of a content: its media marked as the thumbnail (an image, or a video's picture),
 * null when none is.
 */
fun List<MediaEntity>.toThumbnailEntity(): ThumbnailEntity? = when (val media = firstOrNull { it.isThumbnail }) {
    is MediaEntity.MediaImage -> ThumbnailEntity(media.url, media.description, media.copyright, media.isDisclaimed)
    is MediaEntity.MediaVideo -> ThumbnailEntity(media.thumbnailUrl, media.title, null, false)
    else -> null
}
