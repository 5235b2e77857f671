package playback

import android.support.v4.media.MediaMetadataCompat
import app.media.MediaData
import app.media.data
import app.util.getDuration

object MetadataMapper {

    /**
     * Null metadata or a null description yields data with no fields set.
     */
    internal fun toDataModel(compat: MediaMetadataCompat?): MediaData {
        return data {
            compat?.description?.let { description ->
                val uuid = compat.getString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID")
                uuid(uuid)
                mediaId(description.mediaId)
                duration(description.getDuration())
                // Title falls back to an empty string, while subtitle and cover may stay null.
                title(description.title ?: "")
                subtitle(description.subtitle)
                cover(description.iconUri?.toString())
            }
        }
    }
}
