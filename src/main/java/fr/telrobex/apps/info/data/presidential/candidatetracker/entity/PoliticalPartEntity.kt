/*
 * Plain class, so equality is by reference; only color may be null.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.entity

class PoliticalPartEntity(
    val id: String,
    val name: String,
    val numberOfCandidatesInGame: Int,
    val numberOfCandidatesOutOfGame: Int,
    val color: String?
)
