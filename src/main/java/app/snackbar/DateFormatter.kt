/*
 * Turns a publish date into a relative label by testing time windows against the current clock,
 * from narrowest to widest: future, last minute, last hour, last 24 hours, since the start of
 * yesterday, and otherwise a plain dd/MM/yyyy date. Each check and each count reads the clock
 * again, so the calls inside one label compare against slightly different instants.
 */
package app.snackbar

import android.content.Context
import app.utils.appendIf
import fr.telrobex.apps.info.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateFormatter {
    fun getPublishDateText(context: Context, date: Date): String =
        when {
            isInFuture(date) -> context.resources.getString(R.string.publish_date_standard, formatDate(date))
            // Order matters: each later window contains the earlier ones, so a narrower test has
            // to come first to win.
            isWithinLastMinute(date) -> context.resources.getString(R.string.publish_date_now)
            isWithinLastHour(date) -> {
                val minutesAgo = minutesSince(date)
                // The count is truncated, so 90 seconds ago gives 1; the plural suffix is
                // requested only when the count is above 1.
                context.resources.getString(R.string.publish_date_minutes_ago, minutesAgo).appendIf(minutesAgo > 1) { "s" }
            }
            isWithinLast24Hours(date) -> {
                val hoursAgo = hoursSince(date)
                context.resources.getString(R.string.publish_date_hours_ago, hoursAgo).appendIf(hoursAgo > 1) { "s" }
            }
            // Only dates older than 24 hours get this far. At 10:00 today, that means dates from
            // 00:00 yesterday to 10:00 yesterday get the time label.
            isYesterday(date) -> context.resources.getString(R.string.publish_date_yesterday, formatTime(date))
            else -> context.resources.getString(R.string.publish_date_standard, formatDate(date))
        }

    private fun formatDate(date: Date): String? {
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return format.format(date)
    }

    private fun hoursSince(date: Date): Long {
        val diffInMillis = elapsedMillis(date)
        // toHours truncates, so 119 minutes gives 1.
        return TimeUnit.MILLISECONDS.toHours(diffInMillis)
    }

    private fun minutesSince(date: Date): Long {
        val diffInMillis = elapsedMillis(date)
        return TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
    }

    private fun formatTime(date: Date): String? {
        // The quoted h is a literal, so 14:05 prints as 14h05.
        val format = SimpleDateFormat("HH'h'mm", Locale.getDefault())
        return format.format(date)
    }

    private fun elapsedMillis(date: Date): Long {
        val now = Calendar.getInstance().time
        return now.time - date.time
    }

    private fun isInFuture(date: Date): Boolean {
        val now = Calendar.getInstance().time
        return date.after(now)
    }

    private fun isWithinLast24Hours(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.add(Calendar.HOUR, -24)
        return cal.time.before(date)
    }

    private fun isWithinLastHour(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.add(Calendar.HOUR, -1)
        return cal.time.before(date)
    }

    private fun isWithinLastMinute(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MINUTE, -1)
        return cal.time.before(date)
    }

    private fun isYesterday(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -1)
        // Clearing hour, minute and second moves the cutoff to the start of yesterday;
        // milliseconds keep their current value.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        return cal.time.before(date)
    }
}
