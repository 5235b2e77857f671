/*
 * Holds a display flag together with notification entities, and gives -1 as the default reoptin
 * value.
 */
package fr.telrobex.apps.info.data.entity

data class NotificationsEnvelope(
    val displayNotification: Int,
    val contents: List<NotificationEntity>
){
    companion object{
        const val DEFAULT_REOPTIN = -1;
    }
}
