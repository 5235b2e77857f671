/*
 * Holds one media id with its position and duration, and reads for any other id return 0. Setting
 * either value for a new id keeps the other value from the previous id until it is set again or
 * clear() resets all three.
 */
package ixsaRex

class MediaPositionHolder {
    private var mediaId: String? = null

    private var position: Long = 0L
    private var duration: Long = 0L

    fun positionFor(mediaId: String): Long {
        return if (matchesMedia(mediaId)) position else 0L
    }

    fun durationFor(mediaId: String): Long {
        return if (matchesMedia(mediaId)) duration else 0L
    }

    fun matchesMedia(mediaId: String): Boolean = mediaId == this.mediaId

    fun clear() {
        mediaId = null
        position = 0L
        duration = 0L
    }

    fun setPosition(mediaId: String, position: Long) {
        this.mediaId = mediaId
        this.position = position
    }

    fun setDuration(mediaId: String, duration: Long) {
        this.mediaId = mediaId
        this.duration = duration
    }
}
