package live

import org.threeten.bp.LocalDateTime

/** The date that the live audio's tracking reports as its content: the moment it is heard. */
object LiveLabels {
    fun liveDate(): LocalDateTime = LocalDateTime.now()
}
