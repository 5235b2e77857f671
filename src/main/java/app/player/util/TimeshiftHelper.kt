/*
 * Turns playback positions in seconds into decisions about programmes in a timeshift stream: which
 * broadcast a position falls in, where that broadcast starts, and whether a seek lands near live,
 * near a programme start or before it. Most functions find a BroadcastTime through findBroadcastAt
 * and pass it to TimeFormatter for start or end seconds, measured against a reference position
 * with the 30-second margin removed. The object holds no state, so its functions can be called in
 * any order.
 */
package app.player.util

import android.widget.SeekBar
import core.content.ContentRequest.FtvVideo
import app.player.resources.CastActions
import app.player.scheduler.EpgRequestState
import app.player.state.Playable
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Helper functions for timeshift seeking logic.
 */
object TimeshiftHelper {

    /**
     * Returns null without a valid EPG state, and 20 seconds from now after an error. Otherwise it
     * returns the later of two times: the programme's expected end minus 5 minutes, or 5 minutes
     * after the last update.
     */
    fun computeRetryTime(
        time: BroadcastTime?,
        state: EpgRequestState?,
        timeDelay: Long?,
    ): Long? = when {
        state == null || !state.isValid() -> null
        state.status == EpgRequestState.Status.ERROR -> System.currentTimeMillis() + 20_000
        else -> {
            // Duration and delay are in seconds and become milliseconds. Example: date 1,000,000
            // ms, duration 3600 and no delay give 1,000,000 + 3300 * 1000 = 4,300,000. A missing
            // date or duration gives 0, so the lastUpdated floor wins.
            val expected = time?.expectedDuration?.let { duration ->
                val broadcastTime = time?.date?.time ?: return@let 0L
                broadcastTime + (duration + (timeDelay ?: 0L) - 5 * 60) * 1000
            } ?: 0L
            max(expected, state.lastUpdated + 5 * 60 * 1000)
        }
    }

    /**
     * Example: max 100, position 50, width 1000 and paddings of 20 and 20 give 0.5 * 960 = 480.
     * ignorePadding drops only the right padding.
     */
    fun seekBarPositionToX(seekBar: SeekBar, position: Int, ignorePadding: Boolean = false): Float {
        val horizontalPadding = if (ignorePadding) 0 else seekBar.paddingRight
        return position.toFloat() / seekBar.max * (seekBar.width - seekBar.paddingLeft - horizontalPadding)
    }

    /**
     * Returns the first broadcast, in list order, whose window holds startSeconds. A missing end
     * becomes -1, which rejects that broadcast for any position of 0 or more. A null list gives
     * null.
     */
    fun findBroadcastAt(
        broadcastTimes: List<BroadcastTime>?,
        startSeconds: Int,
        currentSeconds: Int,
        currentBroadcast: BroadcastTime?,
        timeDelay: Long?,
    ): BroadcastTime? {
        val time = removeMargin(currentSeconds)
        return broadcastTimes
            ?.firstOrNull { broadcast ->
                // The current broadcast is matched 20 seconds earlier than the others
                val bonus = if (currentBroadcast?.isSimilar(broadcast) == true) 20 else 0
                val start = TimeFormatter.getBroadcastStartSeconds(broadcast, time, timeDelay) ?: -1
                val end = TimeFormatter.getBroadcastEndSeconds(broadcast, time, timeDelay) ?: -1
                start - bonus <= startSeconds && startSeconds < end
            }
    }

    fun resolveBroadcastTime(
        video: FtvVideo,
        currentBroadcast: BroadcastTime?,
        seconds: Int,
        currentSeconds: Int,
    ): BroadcastTime? {
        // The current broadcast is tried alone first, so it wins over an overlapping neighbour,
        // and the full list is searched only when it does not match.
        val broadcastTimes = listOfNotNull(currentBroadcast)
        var result = findBroadcastAt(broadcastTimes, seconds, currentSeconds, currentBroadcast, video.media?.segmentList?.timeDelay)
        if (result == null) {
            result = findBroadcastAt(
                video.media?.segmentList?.flatBroadcastTimes,
                seconds,
                currentSeconds,
                currentBroadcast,
                video.media?.segmentList?.timeDelay,
            )
        }
        return result
    }

    fun resolveBroadcastTimeAt(video: FtvVideo, currentBroadcast: BroadcastTime?, seconds: Int): BroadcastTime? =
        resolveBroadcastTime(video, currentBroadcast, seconds, seconds)

    /**
     * Example: with a programme start of 100, position 106 returns 100, but 103 is within 5
     * seconds of that start and moves on to the next broadcast's start.
     */
    fun computeTimeshiftOffset(video: FtvVideo?, seconds: Int, liveSeconds: Int?): Int {
        val broadcastTimes = video?.media?.segmentList?.flatBroadcastTimes
        val time = findBroadcastAt(broadcastTimes, seconds, liveSeconds ?: 0, null, video?.media?.segmentList?.timeDelay)
        val offset = TimeFormatter.getBroadcastStartSeconds(time, removeMargin(liveSeconds ?: 0), video?.media?.segmentList?.timeDelay) ?: 0

        if (offset > 0) {
            if (seconds > offset + 5) {
                return offset
            }

            val nextTime = broadcastTimes?.getOrNull(broadcastTimes.indexOf(time) + 1)
            val nextStart = TimeFormatter.getBroadcastStartSeconds(nextTime, removeMargin(liveSeconds ?: 0), video?.media?.segmentList?.timeDelay) ?: 0
            if (nextStart > 0) {
                return nextStart
            }
        }

        // With no usable start, this yields max(0, 60) = 60.
        return applyMinimumDuration(true, 0)
    }

    /**
     * The margin is 30 seconds and is added only from 30 up, so addMargin(20) = 20 and
     * addMargin(40) = 70. removeMargin clamps at 0, so the two are not inverses below 30.
     */
    fun addMargin(seconds: Int): Int =
        if (seconds >= 6 * 5) seconds + 6 * 5 else seconds

    fun removeMargin(seconds: Int): Int =
        max(0, seconds - 6 * 5)

    fun applyMinimumDuration(minimumDuration: Boolean?, duration: Int): Int =
        if (minimumDuration == true) {
            max(duration, 60)
        } else {
            duration
        }

    fun resolveSeekAction(
        seekBar: SeekBar,
        seconds: Int,
        video: FtvVideo?,
        timeshiftState: Playable,
        currentBroadcast: BroadcastTime?,
    ): CastActions.SeekMode =
        when {
            // The near-live check comes first, so a position near both live and a programme start
            // resolves to live.
            isNearLive(seekBar.progress, seconds, timeshiftState) -> CastActions.SeekMode.TIMESHIFT_TO_LIVE
            isNearProgramStart(seekBar.progress, seekBar.max, video, currentBroadcast) -> CastActions.SeekMode.TIMESHIFT_TO_PROGRAM_START
            else -> CastActions.SeekMode.TIMESHIFT
        }

    /**
     * The tolerance is 60 seconds when live or unknown and 40 otherwise. Example: 950 against 1000
     * is near live only in the LIVE state or with no state.
     */
    fun isNearLive(primary: Int, secondary: Int, timeshiftState: Playable?): Boolean =
        if (timeshiftState == Playable.LIVE || timeshiftState == null) {
            (primary - secondary).absoluteValue < 60
        } else {
            (primary - secondary).absoluteValue < 40
        }

    fun isNearProgramStart(primary: Int, secondary: Int, video: FtvVideo?, currentBroadcast: BroadcastTime?): Boolean =
        when ((video?.infoOeuvre as? InfoOeuvreVideo)?.timeshiftMode) {
            // In MANUAL mode only the first 120 seconds of the bar count.
            InfoOeuvreVideo.TimeshiftMode.MANUAL -> primary < 40 * 3
            InfoOeuvreVideo.TimeshiftMode.AUTO -> {
                // The video!! here cannot fail, because a null video makes timeshiftMode null and
                // the else branch is taken.
                val startSeconds = TimeFormatter.getBroadcastStartSeconds(
                    resolveBroadcastTimeAt(video!!, currentBroadcast, secondary),
                    removeMargin(secondary),
                    video.media?.segmentList?.timeDelay,
                ) ?: -1
                // The start must lie strictly between 0 and secondary, and primary must be within
                // 120 seconds of it on either side.
                startSeconds in 1..<secondary && primary - startSeconds < 40 * 3 && startSeconds - primary < 40 * 3
            }
            else -> false
        }

    fun isBeforeProgramWindow(video: FtvVideo?, currentBroadcast: BroadcastTime?, seconds: Int, timeshiftState: Playable?): Boolean {
        // Only a video known to be non-timeshiftable returns false here; a null video continues.
        if (video?.isTimeshiftable() == false) {
            return false
        }

        val startSeconds = TimeFormatter.getBroadcastStartSeconds(
            currentBroadcast,
            removeMargin(video?.media?.duration ?: 0),
            video?.media?.segmentList?.timeDelay,
        )
        // Outside BEFORE_PROGRAM a 20-second lead is required. Example: with a start of 500,
        // position 470 is true and 490 is false unless the state is BEFORE_PROGRAM.
        return startSeconds != null && startSeconds > 0 && (
            timeshiftState != Playable.BEFORE_PROGRAM && seconds < startSeconds - 20 ||
                timeshiftState == Playable.BEFORE_PROGRAM && seconds < startSeconds
            )
    }

    fun isNearProgramEnd(video: FtvVideo?, seconds: Int, liveSeconds: Int?): Boolean {
        val programStartSeconds = TimeFormatter.getBroadcastStartSeconds(
            findBroadcastAt(
                video?.media?.segmentList?.flatBroadcastTimes,
                seconds,
                liveSeconds ?: 0,
                null,
                video?.media?.segmentList?.timeDelay,
            ),
            removeMargin(liveSeconds ?: 0),
            video?.media?.segmentList?.timeDelay,
        ) ?: 0

        // Uses the same more-than-5-seconds-past-start rule as computeTimeshiftOffset.
        return programStartSeconds > 0 && seconds > programStartSeconds + 5
    }
}
