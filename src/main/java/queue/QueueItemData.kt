package queue

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import app.util5.extraMediaId
import app.util5.duration
import app.util5.itemUuid
import app.util5.mediaType
import app.util5.startTime

class QueueItemData(item: MediaSessionCompat.QueueItem) {
    val queueItem = item
    /**
     * All fields below are read once at construction and never change afterwards.
     */
    val description: MediaDescriptionCompat = item.description

    /**
     * Null text fields become empty strings. mediaType, duration and position keep whatever the
     * getters return.
     */
    val mediaId = description.mediaId.orEmpty()
    val extraMediaId = description.extraMediaId.orEmpty()
    val itemUuid = description.itemUuid.orEmpty()
    val mediaType = description.mediaType
    val duration = description.duration
    val position = description.startTime
}
