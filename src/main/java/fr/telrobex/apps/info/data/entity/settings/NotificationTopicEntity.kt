/*
 * Holds one notification topic; its activation flag and optional description can change after
 * construction.
 */
package fr.telrobex.apps.info.data.entity.settings

data class NotificationTopicEntity(
    val tag: String,
    val label: String,
    val vocal: String,
    var activated: Boolean,
    var description: String? = null
)
