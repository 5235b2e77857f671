/*
 * Formats and parses dates with SimpleDateFormat patterns in the device's default locale. Each
 * call builds a new formatter through getDateFormat, so output uses the default time zone, while
 * parseDate reads its input as GMT. The helpers that take strings pass them through parseDate into
 * a display pattern and return an empty string when parsing fails.
 */
package datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    @JvmStatic
    fun formatDateHourFull(dateTime: Long): String = getDateFormat("dd/MM/yyyy HH:mm:ss").format(dateTime)

    @JvmStatic
    fun getDateFormat(dateFormat: String): SimpleDateFormat {
        return SimpleDateFormat(dateFormat, Locale.getDefault())
    }

    @JvmStatic
    fun formatDayMonth(date: Date?): String {
        date ?: return ""
        return getDateFormat("dd/MM").format(date)
    }

    /**
     * Returns null instead of throwing when the text does not match; a null pattern falls back to
     * the millisecond UTC timestamp form.
     */
    fun parseDate(dateToParse: String, pattern: String? = null): Date? {
        val dateFormatPattern = pattern ?: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        return try {
            val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            sdf.parse(dateToParse)
        } catch (e: ParseException) {
            null
        }
    }

    fun formatDayName(date: String): String {
        val string = parseDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
            getDateFormat("EEEE dd").format(it)
        }
        return string ?: ""
    }

    fun formatHour(date: String): String {
        val time = parseDate(date, "yyyy-MM-dd'T'HH:mmz")?.let {
            getDateFormat("HH").format(it)
        }
        return time ?: ""
    }

    fun formatHoursMinutes(date: Date?): String {
        date ?: return ""
        return getDateFormat("HH':'mm").format(date)
    }


    fun currentTimeMillis(): Long {
        return Calendar.getInstance().timeInMillis
    }
}
