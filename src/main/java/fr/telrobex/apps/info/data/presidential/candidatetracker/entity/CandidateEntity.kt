/*
 * Immutable data class with structural equals, hashCode and copy over four required strings.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.entity

data class CandidateEntity(
    val name: String,
    val urlComplete: String,
    val coverImage: String,
    val borderColor: String
)
