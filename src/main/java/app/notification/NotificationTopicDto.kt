/*
 * Describes one notification topic; isActivated can be changed and starts on.
 */
package app.notification

data class NotificationTopicDto(
    val label: String,
    val tag: String,
    val vocal: String?,
    var isActivated: Boolean = true,
    val description: String? = null
)
