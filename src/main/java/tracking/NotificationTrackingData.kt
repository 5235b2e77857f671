package tracking

/**
 * Notification tracking data
 * Contains
 * - id
 * - title
 * - alert
 * - summary
 * - openDate
 * @constructor Create Push tracking data
 */
data class NotificationTrackingData(
    val id: String,
    val title: String,
    val alert: String,
    val summary: String,
    val openDate: String,
)
