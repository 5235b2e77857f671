/*
 * Converts MediaTrackingData into an analytics map keyed by BadgeSize values. Each field goes
 * through putIfNotBlank, and the finished map then goes through sanitizeStringValues.
 */
package app.tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues
import java.util.LinkedHashMap

val tag = MediaTrackingData::class.simpleName

internal fun MediaTrackingData.toAnalyticsMap(): Map<String, Any?> {
    // LinkedHashMap keeps the keys in the order they are inserted below. The chain relies on each
    // putIfNotBlank call returning the map. The channel entry is always a fixed value, and the
    // broadcasting type is the live value when isLive is true and the other value otherwise.
    return LinkedHashMap<String, Any?>()
            .putIfNotBlank(BadgeSize.AV_CONTENT_ID.value, contentId)
            .putIfNotBlank(BadgeSize.AV_CONTENT.value, content)
            .putIfNotBlank(BadgeSize.AV_CHANNEL.value, BadgeSize.AV_CHANNEL_VAL.value)
            .putIfNotBlank(
                BadgeSize.AV_BROADCASTING_TYPE.value,
                if (isLive) BadgeSize.AV_BROADCASTING_LIV.value else BadgeSize.AV_BROADCASTING_REP.value
            )
            .putIfNotBlank(BadgeSize.AV_CONTENT_DURATION.value, contentDuration)
            .putIfNotBlank(BadgeSize.AV_PUBLICATION_DATE.value, publicationDate)
            .putIfNotBlank(BadgeSize.AV_SHOW.value, show)
            .putIfNotBlank(BadgeSize.AV_EPISODE.value, episode)
            .putIfNotBlank(BadgeSize.AV_EPISODE_ID.value, episodeId)
            .sanitizeStringValues()
}
