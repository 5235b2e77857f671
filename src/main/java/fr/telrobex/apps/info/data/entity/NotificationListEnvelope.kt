/*
 * Pairs notification entities with an integer display setting; DEFAULT_REOPTIN supplies -1.
 */
package fr.telrobex.apps.info.data.entity

data class NotificationListEnvelope(
    val displayNotification: Int,
    val contents: List<NotificationEntity>
) {
    companion object {
        const val DEFAULT_REOPTIN = -1
    }
}
