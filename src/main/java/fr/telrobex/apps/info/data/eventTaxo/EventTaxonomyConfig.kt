/*
 * One entry of the JSON event config; entries with isVisible false are dropped.
 */
package fr.telrobex.apps.info.data.eventTaxo

data class EventTaxonomyConfig(
    val type: String,
    val isVisible: Boolean,
    val url: String?,
    val index: Int
)
