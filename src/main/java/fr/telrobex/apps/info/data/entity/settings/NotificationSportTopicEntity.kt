/*
 * Holds one sport notification topic whose activation flag stays mutable.
 */
package fr.telrobex.apps.info.data.entity.settings

data class NotificationSportTopicEntity(
    val tag: String,
    val label: String,
    val vocal: String,
    var activated: Boolean
)
