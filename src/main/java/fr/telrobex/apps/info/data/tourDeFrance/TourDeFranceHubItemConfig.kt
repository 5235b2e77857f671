/*
 * Immutable config for one Tour de France hub item, with an optional URL.
 */
package fr.telrobex.apps.info.data.tourDeFrance

data class TourDeFranceHubItemConfig(
    val type: String,
    val title: String,
    val subtitle: String,
    val isVisible: Boolean,
    val url: String?,
)
