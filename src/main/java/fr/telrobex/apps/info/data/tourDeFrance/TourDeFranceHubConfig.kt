/*
 * Holds the parsed hub config: its hub type string and item configs.
 */
package fr.telrobex.apps.info.data.tourDeFrance

data class TourDeFranceHubConfig(
    val items: List<TourDeFranceHubItemConfig>,
    val type: String
)
