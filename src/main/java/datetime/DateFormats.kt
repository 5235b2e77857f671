package datetime

import android.content.Context
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    @JvmField
    val DATE_PATTERN = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @JvmField
    val DATE_COMPACT_PATTERN = DateTimeFormatter.ofPattern("ddMMyyyy")

    @JvmField
    val DATE_TIME_PATTERN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")

    @JvmField
    val TIME_PATTERN = DateTimeFormatter.ofPattern("HH'h'mm")

    /**
     * Formatte un horaire UTC en le convertissant dans le fuseau local
     * et en l'intégrant dans la chaîne de format de la ressource
     */
    fun formatTimeResource(context: Context, stringResId: Int, seconds: Long): String =
        toZonedDateTime(seconds).let {
            // The resource string receives the date first, then the time, so it needs two
            // placeholders in that order.
            with(context) {
                resources.getString(stringResId, it.format(DATE_PATTERN), it.format(TIME_PATTERN))
            }
        }

    /**
     * Formatte un horaire UTC en le convertissant dans le fuseau local
     * et en l'intégrant dans la chaîne de format de la ressource
     */
    fun formatDateTimeResource(context: Context, stringResId: Int, date: Date): String =
        toZonedMinute(date).let {
            // Same argument order as formatTimeResource: the date first, then the time.
            with(context) {
                resources.getString(stringResId, it.format(DATE_PATTERN), it.format(TIME_PATTERN))
            }
        }

    /**
     * Convertit un horaire UTC en horaire local ISO-8601 (yyyy-MM-dd'T'HH:mm)
     */
    fun toIsoDateTime(seconds: Long): String =
        toZonedDateTime(seconds).format(DATE_TIME_PATTERN).toString()

    /**
     * Formatte une date heure en date ISO-8601 (yyyy-MM-dd)
     */
    fun formatIsoDate(dateTime: LocalDateTime?): String? =
        dateTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))


    fun formatIsoDateTimeSeconds(dateTime: LocalDateTime?): String? =
        dateTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_||_HH_mm_ss"))


    /**
     * Convertit un horaire UTC en date locale et l'intègre dans la chaîne de format de la ressource
     */
    fun formatDate(context: Context, stringResId: Int, seconds: Long): String =
        context.getString(stringResId, toLocalDate(seconds).format(DATE_PATTERN))

    /**
     * Convertit un horaire UTC en date locale compacte (ddMMyyyy)
     */
    fun formatCompactDate(seconds: Long): String =
        toLocalDate(seconds).format(DATE_COMPACT_PATTERN).toString()

    /**
     * Retourne vrai si l'horaire UTC se situe avant demain
     */
    fun isBeforeTomorrow(seconds: Long) =
        toLocalDate(seconds).isBefore(LocalDate.now().plusDays(1))

    /**
     * Retourne vrai si l'horaire UTC se situe avant aujourd'hui + 7 jours
     */
    fun isBeforeNextWeek(seconds: Long) =
        toLocalDate(seconds).isBefore(LocalDate.now().plusDays(7))

    /**
     * Retourne vrai si l'horaire UTC se situe aujourd'hui ou après aujourd'hui
     */
    fun isAfterOrToday(seconds: Long) =
        !toLocalDate(seconds).isBefore(LocalDate.now())


    /**
     * Retourne vrai si l'horaire UTC se situe après demain
     */
    fun isAfterTomorrow(seconds: Long) =
        toLocalDate(seconds).isAfter(LocalDate.now().plusDays(1))


    fun timeAgoFromUtc(dateString: String): String {
        val start = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        val now = LocalDateTime.now(ZoneOffset.UTC)

        val minutes = ChronoUnit.MINUTES.between(start, now)

        // Branches are tested in order and divisions truncate. For example, 90 minutes gives "il y
        // a 1 heure", 150 gives "il y a 2 heures", 2879 gives "il y a 1 jour" and 2880 gives "il y
        // a 2 jours".
        return when {
            // A negative count yields an empty label rather than a relative text.
            minutes < 0 -> "" // date dans le futur ?
            minutes == 0L -> {
                // Below one minute, the label counts seconds instead.
                val seconds = ChronoUnit.SECONDS.between(start, now)
                "il y a $seconds secondes"
            }
            minutes == 1L -> "il y a 1 minute"
            minutes < 60 -> "il y a $minutes minutes"
            minutes < 120 -> "il y a 1 heure"
            minutes < 24 * 60 -> "il y a ${minutes / 60} heures"
            minutes < 2 * 24 * 60 -> "il y a 1 jour"
            else -> "il y a ${minutes / (24 * 60)} jours"
        }
    }

    fun relativeDayLabel(dateString: String): String {
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val today = LocalDateTime.now()
        val target = LocalDateTime.parse(dateString, formatter).toLocalDate()

        val days = ChronoUnit.DAYS.between(target, today)

        // Only 0 and 1 get named labels. Every other count, including a negative one, falls
        // through to "Il y a N jours".
        return when {
            days == 0L -> "Aujourd'hui"
            days == 1L -> "Hier"
            else -> "Il y a $days jours"
        }
    }

    fun parseUtcDate(dateStr: String?): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // A null input returns null. Text the formatter cannot parse makes parse throw
        // ParseException.
        return dateStr?.let { formatter.parse(it) }
    }

    /**
     * Convertit un horaire ponctuel UTC en java.util.Date
     */
    fun toDate(seconds: Long): Date =
        Date(seconds * 1000)

    /**
     * Convertit un horaire UTC en date locale
     */
    fun toLocalDate(seconds: Long): LocalDate =
        toLocalDateOf(Date(seconds * 1000))

    /**
     * Convertit une date java.util.Date UTC en date locale
     */
    fun toLocalDateOf(date: Date): LocalDate =
        with(Calendar.getInstance()) {
            time = date
            // Calendar.MONTH is zero-based, so 1 is added to get 1–12. The fields come from the
            // default time zone.
            LocalDate.of(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
        }

    /**
     * Convertit un horaire UTC en date heure locale
     */
    fun toZonedDateTime(seconds: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(seconds * 1000), ZoneId.systemDefault())

    /**
     * Convertit une heure UTC en date heure locale tronquée à la minute
     */
    fun toZonedMinute(date: Date): LocalDateTime =
        with(Calendar.getInstance()) {
            // Only fields down to the minute are read, so seconds and milliseconds are dropped.
            // All fields use the default time zone.
            time = date
            val year = get(Calendar.YEAR)
            val month = get(Calendar.MONTH) + 1
            val day = get(Calendar.DAY_OF_MONTH)
            val hour = get(Calendar.HOUR_OF_DAY)
            val minute = get(Calendar.MINUTE)
            LocalDateTime.of(year, month, day, hour, minute)
        }
}
