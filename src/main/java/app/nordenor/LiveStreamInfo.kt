/*
 * Holds a live stream's media ID and times read from media session metadata. The parser turns a
 * MediaMetadataCompat into an instance and substitutes a placeholder when the needed data is
 * absent.
 */
package app.nordenor

import android.support.v4.media.MediaMetadataCompat

class LiveStreamInfo(val mediaId: String?, val startTime: Long, val endTime: Long, val deltaTime: Long) {

    object LiveStreamInfoParser {
        fun fromMediaMetadata(mediaMetadataCompat: MediaMetadataCompat?): LiveStreamInfo {
            if (mediaMetadataCompat == null
                    || mediaMetadataCompat.description == null
                    || !mediaMetadataCompat.containsKey("com.talviren.player.data.live.START_TIME_IN_SEC")
                    || !mediaMetadataCompat.containsKey("com.talviren.player.data.live.END_TIME_IN_SEC")
            ) {
                // This placeholder is returned when the metadata, its description, or either the
                // start or end key is missing: mediaId "__" and -1 for all three times.
                return LiveStreamInfo("__", -1L, -1L, -1L)
            }

            return LiveStreamInfo(
                    mediaMetadataCompat.description.mediaId,
                    mediaMetadataCompat.getLong("com.talviren.player.data.live.START_TIME_IN_SEC"),
                    mediaMetadataCompat.getLong("com.talviren.player.data.live.END_TIME_IN_SEC"),
                    mediaMetadataCompat.getLong("com.talviren.player.data.live.DELTA_TIME_IN_SEC")
                    )
        }
    }
}
