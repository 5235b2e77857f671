package queue

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import app.util5.getArtist
import app.util5.getDuration
import app.util5.getItemUuid
import app.util5.getMediaType
import app.util5.getStartTime

class QueueItemData(item: MediaSessionCompat.QueueItem) {
    val queueItem = item
    /**
     * All fields below are read once at construction and never change afterwards.
     */
    val description: MediaDescriptionCompat = item.description

    /**
     * Null text fields become empty strings. trackNumber, duration and position keep whatever the
     * getters return.
     */
    val title = description.mediaId.orEmpty()
    val artist = description.getArtist().orEmpty()
    val subtitle = description.getItemUuid().orEmpty()
    val trackNumber = description.getMediaType()
    val duration = description.getDuration()
    val position = description.getStartTime()
}
