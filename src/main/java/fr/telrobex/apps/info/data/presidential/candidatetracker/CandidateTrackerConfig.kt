package fr.telrobex.apps.info.data.presidential.candidatetracker

/**
 * Configuration for a candidate tracker survey.
 *
 * @property docId The document ID
 * @property tableId The table ID
 * @property politicalTrendsTableRef The reference of the political trends table
 */
data class CandidateTrackerConfig(
    val docId: String,
    val tableId: String,
    val politicalTrendsTableRef: String,
)
