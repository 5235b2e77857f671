/*
 * Serves candidate and political-party data built from two JSON strings in remote config and, for
 * tracker data, from API calls that use the document and table ids named in one of those strings.
 * Each public method parses the tracker config again and fetches the candidate table again on
 * every call, so nothing is cached between calls. Parse and network exceptions are caught and
 * become empty lists, zero counts or null. A candidate belongs to a party when its party reference
 * row id equals that party's id.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.presidential.candidatetracker.entity.CandidateEntity
import fr.telrobex.apps.info.data.presidential.candidatetracker.entity.CandidateTrackerEntity
import fr.telrobex.apps.info.data.presidential.candidatetracker.entity.PoliticalPartEntity
import fr.telrobex.apps.info.data.presidential.candidatetracker.response.CandidateItemResponse
import fr.telrobex.apps.info.data.presidential.candidatetracker.response.PoliticalPartItemResponse
import json.JsonMapper
import remoteconfig.RemoteConfig

class CandidateTrackerDataRepository(
    private val apiService: ApiService,
    private val remoteConfig: RemoteConfig
) : CandidateTrackerRepository {

    companion object {
        /**
         * Compared against each candidate's status to count candidates still in the race.
         */
        const val REMOTE_CONFIG_CANDIDATE_IN_GAME_KEY = "en_course"
        /**
         * Compared against status to count candidates out of the race, the only other status
         * counted.
         */
        const val REMOTE_CONFIG_CANDIDATE_OUT_GAME_KEY = "hors_course"
        private const val REMOTE_CONFIG_KEY_CANDIDATE = "presidential_candidates"
        private const val REMOTE_CONFIG_KEY_CANDIDATE_TRACKER_CONFIG = "candidate_tracker"
        /**
         * This and the next constant are passed as the last two arguments of both API requests.
         */
        private const val CANDIDATE_TRACKER_VARY_HEADER = "version"
        private const val CANDIDATE_TRACKER_VERSION_HEADER = "2.0"
    }

    override suspend fun fetchCandidatesFromRemoteConfig(): List<CandidateEntity> {
        return try {
            JsonMapper.fromJson(
                remoteConfig.getString(REMOTE_CONFIG_KEY_CANDIDATE),
                Array<CandidateEntity>::class.java
            ).toList()
        } catch (e: Exception) {
            // Any parse failure, such as a malformed string, gives an empty list instead of an
            // exception.
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun fetchCandidatesTrackerForGivenPoliticalPart(politicalPartRowId: String): List<CandidateTrackerEntity> {
        val candidateTrackerConfig = fetchCandidateTrackerConfig()
        val candidateOfGivenPoliticalPart = mutableListOf<CandidateTrackerEntity>()
        val candidates = fetchCandidateTracker(candidateTrackerConfig)
        // The row id is non-null, so candidates with null attributes or a null reference never
        // match. In the descending sort, null counts go last: 500, null, 120 becomes 500, 120,
        // null.
        candidates?.filter { it.attributes?.politicalPartReference?.rowId == politicalPartRowId }
            ?.sortedByDescending { it.attributes?.sponsorShipCount }?.forEach {
                it.attributes?.let { candidate ->
                    candidateOfGivenPoliticalPart.add(
                            CandidateTrackerEntity(
                            candidate.status,
                            candidate.lastName,
                            candidate.firstName,
                            candidate.birthDay,
                            candidate.avatarUrl,
                            candidate.sponsorShipCount,
                            candidate.slogan,
                            candidate.description,
                        )
                    )
                }
            }
        // Empty, never null, when the config or the fetch fails, so callers can't tell that apart
        // from a party with no candidates.
        return candidateOfGivenPoliticalPart
    }

    override suspend fun fetchCountOfCandidateTrackerInCourse(): Int? {
        val candidateTrackerConfig = fetchCandidateTrackerConfig()
        val candidates = fetchCandidateTracker(candidateTrackerConfig)
        // Null when the config or the request fails, which keeps that case apart from a real count
        // of 0.
        return candidates?.count { it.attributes?.status == REMOTE_CONFIG_CANDIDATE_IN_GAME_KEY }
    }

    override suspend fun fetchPoliticalParts(): List<PoliticalPartEntity> {
        val politicalPartList = mutableListOf<PoliticalPartEntity>()
        val candidateTrackerConfig = fetchCandidateTrackerConfig()
        // Without a config there are no ids to request, so an empty list is returned.
        if (candidateTrackerConfig == null) return politicalPartList

        try {
            val politicalParts = apiService.getPoliticalParts(
                candidateTrackerConfig.docId,
                candidateTrackerConfig.politicalTrendsTableRef,
                CANDIDATE_TRACKER_VARY_HEADER,
                CANDIDATE_TRACKER_VERSION_HEADER,
            )
            // If this fetch fails, candidates is null, and every party still appears with both
            // counts at 0 through the elvis defaults.
            val candidates = fetchCandidateTracker(candidateTrackerConfig)
            // Parties are ordered by attributes.index. A null index sorts before any number, and
            // null items add nothing.
            politicalParts.items?.sortedBy { it.attributes?.index }?.forEach { response ->
                politicalPartList.add(
                    PoliticalPartEntity(
                        id = response.id,
                        name = response.name,

                        numberOfCandidatesInGame = getCandidatesForGivenPoliticalPart(
                            candidates,
                            response,
                        )
                            ?.count { it.attributes?.status == REMOTE_CONFIG_CANDIDATE_IN_GAME_KEY }
                            ?: 0,


                        numberOfCandidatesOutOfGame = getCandidatesForGivenPoliticalPart(
                            candidates,
                            response,
                        )
                            ?.count { it.attributes?.status == REMOTE_CONFIG_CANDIDATE_OUT_GAME_KEY }
                            ?: 0,

                        color = response.attributes?.politicalPartColor,
                    )
                )
            }
        }
        catch (e: Exception) {
            // The returned list keeps any entries added before the exception. It is empty if the
            // party request itself failed.
            e.printStackTrace()
        }
        return politicalPartList
    }

    private suspend fun fetchCandidateTracker(candidateTrackerConfig: CandidateTrackerConfig?): List<CandidateItemResponse>? {
        if (candidateTrackerConfig == null) return null
        return try {
            apiService.getCandidateTracker(
                candidateTrackerConfig.docId,
                candidateTrackerConfig.tableId,
                CANDIDATE_TRACKER_VARY_HEADER,
                CANDIDATE_TRACKER_VERSION_HEADER,
            )
                .items
        } catch (e: Exception) {
            // Callers read null as no candidate data. Nothing is logged here.
            null
        }
    }

    /**
     * Not cached: each call reads and parses the remote config string again, so a changed value
     * takes effect on the next call.
     */
    private fun fetchCandidateTrackerConfig(): CandidateTrackerConfig? =
        try {
            JsonMapper.fromJson(
                remoteConfig.getString(REMOTE_CONFIG_KEY_CANDIDATE_TRACKER_CONFIG),
                CandidateTrackerConfig::class.java,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    private fun getCandidatesForGivenPoliticalPart(
        candidates: List<CandidateItemResponse>?,
        politicalPartResponse: PoliticalPartItemResponse
    ): List<CandidateItemResponse>? {
        // A null candidate list passes through as null, which the callers turn into a count of 0.
        return candidates?.filter { it.attributes?.politicalPartReference?.rowId == politicalPartResponse.id }
    }
}
