/*
 * Holds the mutable flags and last metadata that the notification manager reads and writes, plus
 * appearance fields fixed at creation. fromConfiguration copies the color and icon from
 * PlayerConfig, and takes colorize from its notificationCompact setting.
 */
package go

import app.player.PlayerConfig

/**
 * Current state of the notification, used to decide how the notification is updated.
 */
internal data class NotificationState(
    val notificationColor: Int,
    val notificationIconResId: Int,
    val notificationColorize: Boolean,
    var isStarted: Boolean = false,
    var isLinkedToService: Boolean = false,
    var isDismissed: Boolean = false,
    var metadata: NotificationMetadata? = null,
    var lastNotifyCallTimestamp: Long = 0
){
    companion object{
        fun fromConfiguration(serviceConfiguration: PlayerConfig) : NotificationState{
            return NotificationState(
                notificationColor = serviceConfiguration.notificationColor,
                notificationIconResId = serviceConfiguration.notificationIcon,
                notificationColorize = serviceConfiguration.notificationCompact
            )
        }
    }
}
