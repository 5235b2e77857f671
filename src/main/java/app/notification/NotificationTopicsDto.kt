package app.notification

/**
 * Only activated is mutable, so a topic's on/off state changes in place.
 */
data class NotificationTopicsDto(
    val label: String,
    val tag: String,
    val vocal: String?,
    var activated: Boolean = true,
    val description: String? = null
)
