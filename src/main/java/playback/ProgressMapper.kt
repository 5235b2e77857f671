/*
 * Turns playback state and metadata into a progress model. Timeshift-type states get position and
 * duration read from the playback state. Other states get a start and end time window parsed from
 * the metadata, which may be null.
 */
package playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.nordenor.LiveStreamInfo
import app.playback3.PlaybackMedia
import app.playback3.ProgressAodDto
import app.playback3.ProgressLiveDto
import app.playback3.progressAod
import app.playback3.progressDto
import playback.session.getCurrentPosition
import playback.session.getMediaDuration
import playback.session.isTimeshiftType

object ProgressMapper {

    internal fun toProgress(
        playbackState: PlaybackStateCompat,
        compat: MediaMetadataCompat?
    ): PlaybackMedia {
        return when (playbackState.isTimeshiftType()) {
            true -> toAodProgress(playbackState)
            false -> toLiveProgress(compat)
        }
    }

    internal fun toAodProgress(compat: PlaybackStateCompat): ProgressAodDto {
        return progressAod {
            val duration = compat.getMediaDuration()
            // A duration of zero or less hides the bar and zeroes both fields. A duration of
            // 120000 shows the bar with the current position from the playback state.
            if (duration > 0) {
                visible = true
                positionInMillis = compat.getCurrentPosition()
                durationInMillis = duration
            } else {
                visible = false
                positionInMillis = 0
                durationInMillis = 0
            }
        }
    }

    internal fun toLiveProgress(compat: MediaMetadataCompat?): ProgressLiveDto {
        return progressDto {
            val liveStreamInfo = LiveStreamInfo.LiveStreamInfoParser.fromMediaMetadata(compat)
            // Both times must be positive to show the window. Otherwise the bar is hidden with -1
            // start and end times and a delta of 0.
            if (liveStreamInfo.startTime > 0 && liveStreamInfo.endTime > 0) {
                setVisible(true)
                setStartTimeInSec(liveStreamInfo.startTime)
                setEndTimeInSec(liveStreamInfo.endTime)
                setServerDeltaTimeInSec(liveStreamInfo.deltaTime)
            } else {
                setVisible(false)
                setStartTimeInSec(-1L)
                setEndTimeInSec(-1L)
                setServerDeltaTimeInSec(0L)
            }
        }
    }
}
