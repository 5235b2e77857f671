package app.browse.model

import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat

/**
 * A PlayableItem with the MediaMetadataCompat object
 * which is needed to display the meta data of a media to the user
 *
 * @param playableItem play-able item
 * @param mediaMetadata meta data for the playable item
 */
class ProviderItem(val playableItem: PlayableItem, var mediaMetadata: MediaMetadataCompat) {
    /**
     * The existing metadata is copied into a new builder and the reference is replaced. Passing
     * null stores null under the album art key.
     */
    fun setAlbumArt(bitmap: Bitmap?) {
        mediaMetadata = MediaMetadataCompat.Builder(mediaMetadata)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                .build()
    }

    /**
     * playableItem is compared by reference, because PlayableItem does not override equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderItem) return false
        if (playableItem != other.playableItem) return false
        if (mediaMetadata != other.mediaMetadata) return false
        return true
    }

    /**
     * mediaMetadata is mutable through setAlbumArt, so this hash can change after insertion into a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var hash = playableItem.hashCode()
        hash = 31 * hash + mediaMetadata.hashCode()
        return hash
    }

    override fun toString(): String {
        return "ProviderItem(" +
                "playableItem=$playableItem, " +
                "mediaMetadata=$mediaMetadata" +
                ")"
    }

}
