/*
 * Mutable holder for server and current version lists, a tomorrow flag, date, title and message.
 */
package fr.telrobex.apps.info.data.entity

data class VersionEntity(
    var serverVersion : List<String>? = null,
    var currentVersion : List<String>? = null,
    var isTomorrow: Boolean = false,
    var dateTomorrow: String = "",
    var title: String = "",
    var message: String = ""
)
