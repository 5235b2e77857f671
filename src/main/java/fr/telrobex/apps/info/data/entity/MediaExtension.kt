/*
 * Extension functions on Media classify it as native or embedded video, choose which id an
 * FtvVideo is built from, and test whether a broadcast is live. getFtvVideoFromMedia branches on
 * type, then on which ids are present and on where the current time falls relative to the dates.
 */
package fr.telrobex.apps.info.data.entity

import fz.c_2 as FtvVideo
import java.util.Calendar
import java.util.Date

/**
 * Because && binds tighter than ||, a provider id or catchup id makes this true even when the
 * media is embedded.
 */
fun Media.isNativeVideo() = !isEmbedded && hasIdSource() || hasIdProvider() || hasCatchupId()

fun Media.isEmbeddedVideo() = isEmbedded && type != "mediaDirectTv"

fun Media.getFtvVideoFromMedia(): FtvVideo? {
    return when (type) {
        "mediaVideo" -> {
            when {
                hasIdSource() -> idSource?.let { FtvVideo.w.a(it) } ?: FtvVideo.w.a("")
                hasIdProvider() -> idProvider?.let { FtvVideo.w.a(it) } ?: FtvVideo.w.a("")
                else -> FtvVideo.w.a("")
            }
        }
        "mediaDirectTv" -> {
            when {
                isCurrentlyInLive() && hasIdProvider() -> {
                    idProvider?.let { FtvVideo.w.a(it) } ?: FtvVideo.w.a("")
                }
                // After the live window, direct TV uses only the catchup id; this is the only
                // branch returning null, when that id is absent.
                isAfterLive() -> {
                    if (hasCatchupId()) FtvVideo.w.a(catchupId)
                    else null
                }
                else -> FtvVideo.w.a("")
            }
        }
        else -> {
            FtvVideo.w.a("")
        }
    }
}

// The live window is widened by 10 minutes on each side; without any dates the media counts as live.
fun Media.isCurrentlyInLive(): Boolean {
    return if (startDate != null && endDate != null) {
        val now = Calendar.getInstance()
        now.time = Date()
        // The calendars are cloned so that widening them leaves the media's own dates unchanged;
        // for 20:00–21:00, live means strictly between 19:50 and 21:10.
        val start = startDate.clone() as Calendar
        val end = endDate.clone() as Calendar
        start.add(Calendar.MINUTE, -10)
        end.add(Calendar.MINUTE, 10)
        now.after(start) && now.before(end)
    } else startDate == null && endDate == null
}
