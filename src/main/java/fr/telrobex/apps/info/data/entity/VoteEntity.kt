/*
 * Mutable display model for one vote result, defaulting to an empty party and a fixed hex colour.
 */
package fr.telrobex.apps.info.data.entity

data class VoteEntity(
    var name: String = "",
    var listName : String = "",
    var party: Party = Party(),
    var color : String = "#1F3694",
    var percent: Double = 0.0,
    var votes: Int = 0,
    var seats: Int = 0,
    var elected: Boolean = false,
    var image: String? = ""
)
