/*
 * Holds the same fields as Result as a plain class with no JSON or Parcel handling, except that
 * votes are VoteEntity rather than Vote.
 */
package fr.telrobex.apps.info.data.entity

data class ResultEntity(
    var insee: String = "",
    var year: Int = 0,
    var round: Int = 0,
    var ballotType: String = "",
    var estimate: Boolean = false,
    var sources: List<String> = emptyList(),
    var population: Int = 0,
    var registered: Int = 0,
    var provided: Boolean = false,
    var participation: Percent = Percent(),
    var abstained: Percent = Percent(),
    var real: Percent = Percent(),
    var blank: Percent = Percent(),
    var votes: List<VoteEntity> = emptyList()
)
