/*
 * Reads and writes playback metadata kept in the extras Bundle of MediaDescriptionCompat, and
 * derives values from it such as cast URIs with time query parameters and the current playback
 * position. Getters fall back to a default (0, -1, 16 or null) when extras or the key is absent.
 * Setters leave the description unchanged when extras is null. getCurrentPosition combines the
 * stored position fields with the network state from NetworkMonitor.
 */
package app.util5

import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.net.toUri
import playback.session.getTimeshiftDelta
import playback.session.getTimeshiftLiveLastDelta
import playback.session.getTimeshiftLivePauseTimeMillis
import playback.session.isAudioMedia
import playback.session.isBufferingState
import playback.session.isDvrMedia
import playback.session.isLiveMedia
import playback.session.isLiveStream
import playback.session.isPausedState
import playback.session.isPlayingState
import playback.session.isTimeshiftMedia

/**
 * getCurrentPosition subtracts this value from SystemClock.elapsedRealtime(), so it is only
 * meaningful when recorded on that clock.
 */
var MediaDescriptionCompat.lastPositionUpdateTime: Long
    get() = extras?.getLong("dex.extra.media.last.position.update.time", 0L) ?: 0L
    set(value) {
        extras?.putLong("dex.extra.media.last.position.update.time", value)
    }

var MediaDescriptionCompat.positionMillis: Long
    get() = extras?.getLong("dex.extra.media.position.millis", 0L) ?: 0L
    set(value) {
        extras?.putLong("dex.extra.media.position.millis", value)
    }

var MediaDescriptionCompat.timeshiftDeltaTime: Long
    get() = extras?.getLong(
        "desc.extra.media.timeshift.delta.time", 0L
    ) ?: 0L
    set(value) = (extras ?: android.os.Bundle()).putLong(
        "desc.extra.media.timeshift.delta.time", value
    )

/**
 * Builds a new description with every field carried over except the media URI, which is replaced
 * by uri; a null uri is allowed.
 */
fun MediaDescriptionCompat.copyWithUri(uri: Uri?): MediaDescriptionCompat {
    return MediaDescriptionCompat.Builder()
        .setMediaId(mediaId)
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(description)
        .setIconBitmap(iconBitmap)
        .setIconUri(iconUri)
        .setExtras(extras)
        .setMediaUri(uri)
        .build()
}

/*
 * Getters
 */
val MediaDescriptionCompat?.castMediaUriWithExtras: Uri?
    get() {
        // Returns null when the receiver or its cast URI is null. Otherwise the cast URI gets the
        // time parameters from timeExtras.
        return this?.castMediaUri?.toUri()?.let { UriQueryBuilder.withQueryParams(it, this.timeExtras) }
    }

val MediaDescriptionCompat.castMediaUri: String?
    get() = extras?.getString("desc.cast.media.uri", null)

val MediaDescriptionCompat.timeExtras: Map<String, String>?
    get() {
        // Only timeshift media gets time parameters, and other types return null. A timeshift item
        // whose start time and delta are both zero returns an empty map.
        if (mediaType.isTimeshiftMedia().not()) return null
        val map = mutableMapOf<String, String>()
        // A zero value means unset and adds no parameter. Set values pass through toSeconds before
        // being written.
        timeshiftStartTime.takeIf { it != 0L }?.let {
            map["date"] = IsoDateFormatter.formatIsoTimestamp(it.toSeconds())
        }
        timeshiftDeltaTime.takeIf { it != 0L }?.let {
            map["timeshift"] = it.toSeconds().toString()
        }
        return map
    }

val MediaDescriptionCompat.uriWithExtras: Uri
    get() = mediaUri?.let { UriQueryBuilder.withQueryParams(it, timeExtras) } ?: "".toUri()

/**
 * A null mediaId never matches, even when both mediaIds are null.
 */
fun isSameItem(a: MediaDescriptionCompat?, b: MediaDescriptionCompat?) = a != null && b != null && a.mediaId != null && a.mediaId == b.mediaId

fun isSameMedia(a: MediaDescriptionCompat?, b: MediaDescriptionCompat?) = a != null && b != null && a.mediaId != null && a.mediaId == b.mediaId && a.mediaUri != null && a.mediaUri == b.mediaUri

// True for the same media whose stored media types (mediaType, 16 without extras) are equal.
fun hasSameMediaType(a: MediaDescriptionCompat?, b: MediaDescriptionCompat?) = a != null && b != null && a.mediaId != null && a.mediaId == b.mediaId && a.mediaUri != null && a.mediaUri == b.mediaUri && a.mediaType == b.mediaType

val MediaDescriptionCompat.hasAdStationId: Boolean
    get() = extras?.getString("desc.extra.media.ad.station.id", null) != null

val MediaDescriptionCompat.adMediaType: String?
    get() = extras?.getString("desc.extra.media.ad.media.type", null)

val MediaDescriptionCompat.adStationId: String?
    get() = extras?.getString("desc.extra.media.ad.station.id", null)

val MediaDescriptionCompat.timeshiftStartTime: Long
    get() = extras?.getLong("desc.extra.media.timeshift.start.time", 0L) ?: 0L

val MediaDescriptionCompat.castImageUri: String?
    get() = (extras ?: android.os.Bundle()).getString("desc.cast.image.uri", null)

val MediaDescriptionCompat.castMediaType: Int
    get() = extras?.getInt("desc.cast.media.type", 0) ?: 0

val MediaDescriptionCompat.itemUuid: String?
    get() = extras?.getString("desc.extra.item.uuid", null)

val MediaDescriptionCompat.maxSeekableTime: Long
    get() = extras?.getLong("desc.extra.timeshiftable.max.seekable.time", 0L) ?: 0L

fun MediaDescriptionCompat.getCurrentPosition(playbackState: Int, speed: Float): Long {
    return when {
        // Branch order matters: a type that passes isLiveStream never reaches the isLiveMedia
        // branch. For a live stream that is paused, or buffering without a network, the result is
        // the stored pause time. Otherwise the position is the current time minus the last live
        // delta.
        mediaType.isLiveStream() -> when {
            isPausedState(playbackState)
                .or(isBufferingState(playbackState) && NetworkMonitor.isNetworkAvailable().not()) ->
                extras.getTimeshiftLivePauseTimeMillis()

            else -> System.currentTimeMillis() - extras.getTimeshiftLiveLastDelta()
        }
        mediaType.isLiveMedia() -> {
            val isPlaying = isPlayingState(playbackState)

            // Get last known position.
            var realTimePosition = positionMillis

            // If playing, add time elapsed between last update and now
            if (isPlaying) {
                val elapsedTime = SystemClock.elapsedRealtime() - lastPositionUpdateTime
                // Example: position 10000, last update at 5000, now 7000 and speed 1.5 give 10000
                // + 2000 * 1.5 = 13000.
                realTimePosition += (elapsedTime.toInt() * speed).toLong()
            }

            val timeshiftDeltaTime = extras.getTimeshiftDelta()

            when {
                // For DVR media, a position below the timeshift delta is shifted by the delta:
                // with delta 15000, 13000 becomes 28000, while 20000 stays 20000.
                mediaType.isDvrMedia() && realTimePosition < timeshiftDeltaTime -> realTimePosition + timeshiftDeltaTime
                else -> realTimePosition
            }
        }
        // Audio media reports 0, and every other type reports -1.
        mediaType.isAudioMedia() -> 0
        else -> -1
    }
}

val MediaDescriptionCompat.duration: Long
    get() = extras?.getLong("desc.extra.media.duration", -1L) ?: -1L

val MediaDescriptionCompat.startTime: Long
    get() = extras?.getLong("desc.extra.media.start.time", -1L) ?: -1L

/**
 * Can be called on a null description, which yields the default 16, the same as a missing extras
 * key.
 */
val MediaDescriptionCompat?.mediaType: Int
    get() = this?.extras?.getInt("desc.extra.media.type", 16)
        ?: 16

val MediaDescriptionCompat.timeshiftableUrl: String?
    get() = extras?.getString("desc.extra.timeshiftable.url", null)

fun MediaDescriptionCompat.isTimeshiftable(playbackState: Int): Boolean {
    // Requires a live stream plus either a nonzero live delta or the paused state. When extras is
    // null, the delta comparison counts as true.
    return mediaType.isLiveStream()
        && (extras?.getTimeshiftLiveLastDelta() != 0L || playbackState == PlaybackStateCompat.STATE_PAUSED)
}

val MediaDescriptionCompat.extraMediaId: String?
    get() = extras?.getString("desc.extra.media.id", null)
