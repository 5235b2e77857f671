/*
 * Wraps a media id, its description and a float position, and its factory builds one only when
 * both the id and the description are non-null.
 */
package app.automotive

import android.support.v4.media.MediaDescriptionCompat

class MediaItem2(val mediaId: String, val description: MediaDescriptionCompat, val position: Float) {
    class MediaItemFactory {
        fun create(
            mediaId: String?,
            description: MediaDescriptionCompat?,
            position: Float
        ): MediaItem2? {
            return if (mediaId != null && description != null)
                MediaItem2(mediaId, description, position) else null
        }
    }
}
