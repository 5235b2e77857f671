/*
 * Extension functions that read and write playback metadata in PlaybackStateCompat extras under
 * fixed string keys, and classify a state by its media type or state code through MediaItemChecks.
 * The Bundle setters write the keys that the PlaybackStateCompat and Bundle getters later read, so
 * a key renamed on one side must be renamed on the other. Missing extras or keys fall back to
 * defaults: -1 for duration and timeshift delta, 0 for live delta and pause time, and 16 for media
 * type. getCurrentPosition combines these extras with the state's position, speed and clocks to
 * estimate a position for each kind of media.
 */
package playback.session

import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import app.util5.NetworkMonitor
import kotlin.math.max

fun Bundle.hasCustomActionMediaBrowserId(): Boolean {
    return containsKey("playback.custom.action.extra.media.browser.id")
}

/**
 * True if any custom action in the state has exactly this action string; false when the state has
 * no custom actions.
 */
fun PlaybackStateCompat.hasCustomAction(action: String): Boolean {
    return customActions.any { it.action == action }
}

/**
 * A null bundle and an absent key both yield -1.
 */
fun Bundle?.getTimeshiftDelta(): Long {
    return this?.getLong("playback.state.extra.media.timeshift.delta", -1L) ?: -1L
}

/**
 * Negative stored values are clamped to zero, so a stored -500 reads as 0; a null bundle also
 * gives 0.
 */
fun Bundle?.getTimeshiftLiveLastDelta(): Long {
    val lastDelta = this?.getLong("playback.state.extra.media.timeshiftlive.last.delta", 0L) ?: 0L

    return max(0L, lastDelta)
}

fun Bundle?.getTimeshiftLivePauseTimeMillis(): Long {
    return this?.getLong("playback.state.extra.media.timeshiftlive.pause.timemillis", 0L) ?: 0L
}

/**
 * Live media returns a wall-clock timestamp, timeshift media an extrapolated position, audio 0,
 * and anything else -1. The live check runs first, so a type that passes both the live and
 * timeshift checks takes the live branch.
 */
fun PlaybackStateCompat.getCurrentPosition(): Long {
    val mediaType = getMediaType()

    return when {
        MediaItemChecks.isLiveType(mediaType) -> {
            when {
                // While the position is updating, or during an ad with no network, the frozen
                // pause time is returned instead of a moving clock value.
                MediaItemChecks.isUpdatingPosition(state) -> {
                    extras.getTimeshiftLivePauseTimeMillis()
                }

                MediaItemChecks.isAdState(state) && !NetworkMonitor.isNetworkAvailable() -> {
                    extras.getTimeshiftLivePauseTimeMillis()
                }

                else -> {
                    // A last delta of 30000 gives the wall-clock time 30 seconds ago.
                    System.currentTimeMillis() - extras.getTimeshiftLiveLastDelta()
                }
            }
        }

        MediaItemChecks.isTimeshiftType(mediaType) -> {
            var position = this.position

            if (MediaItemChecks.isPlayingState(state)) {
                // The position is extrapolated from the last report only while playing: position
                // 10000, 2000 ms elapsed at speed 1.5 gives 13000.
                val timeElapsed = SystemClock.elapsedRealtime() - lastPositionUpdateTime
                val playSpeed = this.playbackSpeed

                position += (timeElapsed.toInt() * playSpeed).toLong()
            }

            val timeshiftDelta = extras.getTimeshiftDelta()

            // DVR positions below the timeshift delta are offset by it
            if (MediaItemChecks.isDvrType(mediaType) && position < timeshiftDelta) {
                // A position of 500 with a delta of 60000 becomes 60500.
                position += timeshiftDelta
            }

            position
        }

        MediaItemChecks.isAudioType(mediaType) -> {
            0L
        }

        else -> {
            -1L
        }
    }
}

fun PlaybackStateCompat.getMediaDuration(): Long {
    return extras?.getLong("playback.state.extra.media.duration", -1L) ?: -1L
}

fun PlaybackStateCompat.getMediaId(): String? {
    return extras?.getString("playback.state.extra.media.id")
}

/**
 * The type is 16 when extras are null or lack the key.
 */
fun PlaybackStateCompat.getMediaType(): Int {
    return extras?.getInt("playback.state.extra.media.type", 16)
        ?: 16
}

fun Bundle.setAdStatusChanged(isStatusChanged: Boolean) {
    putBoolean("playback.state.extra.ad.status_changed", isStatusChanged)
}
fun Bundle.getAdStatusChanged(): Boolean {
    return getBoolean("playback.state.extra.ad.status_changed", false)
}

fun PlaybackStateCompat.isNextAction(): Boolean {
    return hasCustomAction("player.action.action_next")
}

fun PlaybackStateCompat.isPauseAction(): Boolean {
    return hasAction(2L)
}

fun PlaybackStateCompat.isPlayAction(): Boolean {
    return hasAction(4L)
}

fun PlaybackStateCompat.isPreviousAction(): Boolean {
    return hasCustomAction("player.action.action_previous")
}

fun PlaybackStateCompat.isStopAction(): Boolean {
    return hasAction(1L)
}

fun Bundle.hasCustomActionMediaId(): Boolean {
    return containsKey("playback.custom.action.extra.media.id")
}

fun Bundle.setMediaBrowserId(mediaBrowserId: String) {
    putString("playback.state.extra.media.browser.id", mediaBrowserId)
}

fun Bundle.setMediaDuration(duration: Long) {
    putLong("playback.state.extra.media.duration", duration)
}

fun Bundle.setMediaId(mediaId: String) {
    putString("playback.state.extra.media.id", mediaId)
}

fun Bundle.setMediaType(mediaType: Int) {
    putInt("playback.state.extra.media.type", mediaType)
}

fun Bundle.setTimeshiftDelta(delta: Long) {
    putLong("playback.state.extra.media.timeshift.delta", delta)
}

fun Bundle.setTimeshiftLiveLastDelta(timeshiftLiveLastDelta: Long) {
    putLong("playback.state.extra.media.timeshiftlive.last.delta", timeshiftLiveLastDelta)
}

fun Bundle.setTimeshiftLivePauseTimeMillis(timeMillis: Long) {
    putLong("playback.state.extra.media.timeshiftlive.pause.timemillis", timeMillis)
}

fun Bundle.setQueueItemPosition(position: Int) {
    putInt("playback.state.extra.queue.item.position", position)
}

fun Bundle.setSkipSilenceEnabled(isEnabled: Boolean) {
    putBoolean("playback.state.extra.skip.silence.enable", isEnabled)
}

fun Bundle.setAodWasForceStopped(isForceStopped: Boolean) {
    putBoolean("playback.state.extra.aod.was.force.stopped", isForceStopped)
}

fun Bundle.setItemUuid(uuid: String) {
    putString("playback.state.extra.item.uuid", uuid)
}

/**
 * Bitwise test against the state's action mask: actions 6 with action 2 is true, with action 1
 * false; a multi-bit argument is true if any one of its bits is set.
 */
fun PlaybackStateCompat.hasAction(action: Long): Boolean {
    return (actions and action) != 0L
}

fun PlaybackStateCompat.isTimeshiftType(): Boolean {
    val mediaType = getMediaType()

    return MediaItemChecks.isTimeshiftType(mediaType)
}

fun PlaybackStateCompat.isAdMedia(): Boolean {
    return MediaItemChecks.isAdState(state)
}

fun PlaybackStateCompat.isLiveStreamMedia(): Boolean {
    return MediaItemChecks.isLiveStreamState(state)
}

fun PlaybackStateCompat.isAudioType(): Boolean {
    val mediaType = getMediaType()

    return MediaItemChecks.isAudioType(mediaType)
}

fun PlaybackStateCompat.isLiveType(): Boolean {
    val mediaType = getMediaType()

    return MediaItemChecks.isLiveType(mediaType)
}

/**
 * Live media counts as DVR when extras are missing, when a live delta is stored, or when paused;
 * non-live media is always false. Because the delta getter clamps to zero, only a positive stored
 * delta passes the second test.
 */
fun PlaybackStateCompat.isLiveWithDvr(): Boolean {
    if (!isLiveType()) {
        return false
    }

    val lastDelta = extras.getTimeshiftLiveLastDelta()

    if (extras == null || lastDelta != 0L) {
        return true
    }

    return state == PlaybackStateCompat.STATE_PAUSED
}

fun PlaybackStateCompat.isVideoType(): Boolean {
    return MediaItemChecks.isVideoState(state)
}

fun PlaybackStateCompat.isMediaPlaying(): Boolean {
    return MediaItemChecks.isPlayingState(state)
}

fun PlaybackStateCompat.isMediaLocked(): Boolean {
    return MediaItemChecks.isLockedState(state)
}
