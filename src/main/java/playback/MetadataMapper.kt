/*
 * Converts session metadata into the app's MediaData through its builder, copying uuid, media id,
 * duration, title, subtitle and art URI.
 */
package playback

import android.support.v4.media.MediaMetadataCompat
import app.media.MediaData
import app.media.MediaDataDsl

object MetadataMapper {

    internal fun toDataModel(compat: MediaMetadataCompat?): MediaData {
        return MediaDataDsl.build {
            // If the metadata or its description is null, no setter runs. A null title becomes an
            // empty string.
            compat?.description?.let { description ->
                val uuid = compat.getString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID")
                setUuid(uuid)
                setMediaId(description.mediaId)
                setDuration(compat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                setTitle(description.title ?: "")
                setSubtitle(description.subtitle)
                setArtUri(description.iconUri?.toString())
            }
        }
    }
}
