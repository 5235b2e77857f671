/*
 * Immutable candidate details where each text field may be null but sponsorShipCount is a required
 * Int.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.entity

data class CandidateTrackerEntity(
    val status: String?,
    val lastName: String?,
    val firstName: String?,
    val birthDay: String?,
    val avatarUrl: String?,
    val sponsorShipCount: Int,
    val slogan: String?,
    val description: String?,
)
