/*
 * Holds one event, where only the subtitle may be null.
 */
package fr.telrobex.apps.info.data.worldCup.entity

data class WorldCupEvent(
    val name: String,
    val index: Int,
    val title: String,
    val subTitle: String?,
    val url: String,
    val thumbnail: String
)
