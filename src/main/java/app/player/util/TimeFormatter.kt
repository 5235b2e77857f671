/*
 * Time helpers for broadcast scheduling and display. They compute a broadcast's start and end in
 * seconds relative to now, shifted by TimeshiftHelper margins and an optional tolerance. They also
 * format and parse times and durations. isScheduleFree builds on getBroadcastEndSeconds, which
 * adds the duration to getBroadcastStartSeconds, which in turn wraps computeRemainingSeconds. Null
 * results propagate up this chain whenever the margin or the date is missing.
 */
package app.player.util

import app.player.logging.Logger
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object TimeFormatter {

    fun isScheduleFree(broadcastTimes: List<BroadcastTime>, scheduleId: Int, hoursToMinutesTimeshiftTolerance: Long?): Boolean {
        val endOfTimeGraphElementExclusive: Int = TimeshiftHelper.removeMargin(scheduleId)
        // The margin-stripped value acts both as the margin passed down and as the bound. A
        // broadcast with no computable end counts as 0. An empty list returns true.
        return broadcastTimes.all { getBroadcastEndSeconds(it, endOfTimeGraphElementExclusive, hoursToMinutesTimeshiftTolerance) ?: 0 <= endOfTimeGraphElementExclusive }
    }

    fun getBroadcastEndSeconds(broadcastTime: BroadcastTime?, scheduleId: Int?, hoursToMinutesTimeshiftTolerance: Long?): Int? {
        val broadcastStartSeconds: Int = getBroadcastStartSeconds(broadcastTime, scheduleId, hoursToMinutesTimeshiftTolerance) ?: return null
        // A missing expectedDuration adds 0, so the end equals the start.
        val broadcastDuration: Int = broadcastTime?.expectedDuration ?: 0

        return broadcastStartSeconds + broadcastDuration
    }

    fun getBroadcastStartSeconds(broadcastTime: BroadcastTime?, scheduleId: Int?, hoursToMinutesTimeshiftTolerance: Long?): Int? {
        return computeRemainingSeconds(broadcastTime?.date?.time, scheduleId, hoursToMinutesTimeshiftTolerance)
    }

    fun computeRemainingSeconds(scheduledTimeMs: Long?, startTimeMarginMin: Int?, hoursToMinutesTimeshiftTolerance: Long?): Int? {
        var remaining: Int? = null
        // Null unless the margin is positive and the time is known. startTimeMargin actually holds
        // whole seconds elapsed since scheduledTimeMs, which is negative for a future time.
        val startTimeMargin: Int = if (startTimeMarginMin != null && startTimeMarginMin > 0 && scheduledTimeMs != null) {
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - scheduledTimeMs).toInt()
        } else {
            return null
        }
        // Example: if addMargin returns 600, the broadcast began 120 s ago and the tolerance is
        // 60, the result is 600 − 120 + 60 = 540.
        remaining = TimeshiftHelper.addMargin(startTimeMarginMin ?: 0) - startTimeMargin + (hoursToMinutesTimeshiftTolerance?.toInt() ?: 0)

        return remaining
    }

    fun formatHourMinute(date: Date?): String {
        // Produces output like "20h45". A new formatter is created on each call because
        // SimpleDateFormat is not thread-safe. A null date returns "".
        val dateFormat = SimpleDateFormat("HH'h'mm", Locale.FRANCE)
        return if (date != null) {
            dateFormat.format(date)
        } else {
            ""
        }
    }

    fun formatDuration(durationInSeconds: Int): String {
        var formattedDuration: String
        // Example: 3725 s gives "01:02:05" and 125 s gives "02:05". Hours do not wrap, so 90000 s
        // gives "25:00:00".
        val seconds: Int = durationInSeconds % 60
        val minutes: Int = durationInSeconds / 60 % 60
        val hours: Int = durationInSeconds / 3600
        val formatter: Formatter = Formatter(Locale.getDefault())
        formattedDuration = if (hours > 0) {
            formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
        formatter.close()
        return formattedDuration
    }

    /**
     * Get a date from a string
     *
     * @param value  The string containing the date
     * @param format
     * The format of date
     * @param locale
     * The locale of date
     * @return The date corresponding at the string and the expected format.
     */
    fun parseDate(value: String, format: String, locale: Locale): Date? {
        try {
            val dateFormat = SimpleDateFormat(format, locale)
            // Any pattern or parse error is logged and null is returned. parse reads from the
            // start of the string and ignores any trailing text.
            return dateFormat.parse(value)
        } catch (e: Exception) {
            Logger.warn("TimeUtil", "Unable to build date from string", e)
        }

        return null
    }

    fun parseHttpDate(formattedDate: String): Date? {
        // Matches HTTP-style dates. The UK locale makes English day and month abbreviations parse
        // regardless of the device locale.
        return parseDate(formattedDate, "EEE, d MMM yyyy HH:mm:ss z", Locale.UK)
    }

    fun millisToSeconds(millis: Long): Int {
        // Truncates toward zero, so 1999 ms gives 1. Values beyond the Int range wrap when
        // converted with toInt.
        return (millis / 1000).toInt()
    }

}
