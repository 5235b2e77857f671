/*
 * Builds the presidential hub as a stream of items. It reads a JSON list of item configurations
 * from remote config, caches the last non-empty list in preferences, and falls back to that cache
 * when the remote list is empty. getPresidentialHubItems keeps only visible entries and turns each
 * one, by its type string, into a hub item. That item either carries the configured url or data
 * pulled from the taxonomy, candidate tracker, replays or promises repository. A separate remote
 * boolean decides whether the hub is shown at all.
 */
package fr.telrobex.apps.info.data.presidential

import fr.telrobex.apps.info.data.presidential.candidatetracker.CandidateTrackerRepository
import fr.telrobex.apps.info.data.presidential.model.PresidentialHubItem
import fr.telrobex.apps.info.data.presidential.model.PresidentialHubItemConfig
import fr.telrobex.apps.info.data.presidential.model.PresidentialHubType
import fr.telrobex.apps.info.data.presidential.replays.PresidentialReplaysRepository
import fr.telrobex.apps.info.data.presidential.taxonomy.PresidentialTaxonomyRepository
import gq.JsonMapper
import ih.RemoteConfig
import ko.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uq.PresidentPromisesRepository
import uq.PresidentialRepository

/**
 * Implements PresidentialRepository over six collaborators: remoteConfig and prefs decide which
 * hub entries appear, while the other four repositories only supply content for the entries
 * chosen.
 */
class PresidentialDataRepository(
    private val candidateTrackerRepository: CandidateTrackerRepository,
    private val presidentialTaxonomyRepository: PresidentialTaxonomyRepository,
    private val presidentialReplaysRepository: PresidentialReplaysRepository,
    private val promisesRepository: PresidentPromisesRepository,
    private val prefs: Preferences,
    private val remoteConfig: RemoteConfig
) : PresidentialRepository {

    companion object {
        /**
         * Boolean remote flag read by getPresidentialHubVisibilityUseCase.
         */
        private const val REMOTE_KEY_PRESIDENTIAL_HUB_VISIBILITY = "is_presidential_enabled"
        /**
         * Remote key whose string value is a JSON array of PresidentialHubItemConfig entries.
         */
        private const val REMOTE_KEY_PRESIDENTIAL_HUB_ITEMS = "presidential_items"
        /**
         * Preferences key holding the raw JSON of the last remote list that parsed to at least one
         * item.
         */
        private const val PREFS_PRESIDENTIAL_HUB_ITEMS = "prefs_presidential_items"
    }

    private fun fetchPresidentialHubItemConfig(): List<PresidentialHubItemConfig>? = try {
        val remoteItems = remoteConfig.getString(REMOTE_KEY_PRESIDENTIAL_HUB_ITEMS)
        // A null parse result becomes a null list here, so the check below treats a null parse and
        // an empty array alike.
        val items = JsonMapper.fromJson(remoteItems, Array<PresidentialHubItemConfig>::class.java)?.toList()
        if (items.isNullOrEmpty()) {
            // Remote config is empty: fall back to the last cached configuration
            JsonMapper.fromJson(
                prefs.getString(PREFS_PRESIDENTIAL_HUB_ITEMS, "") ?: "",
                Array<PresidentialHubItemConfig>::class.java
            ).asList()
        } else {
            // Caches only after a non-empty parse, so an empty or missing remote value never
            // overwrites the last good configuration.
            prefs.putString(PREFS_PRESIDENTIAL_HUB_ITEMS, remoteItems)
            items
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Returning null makes getPresidentialHubItems complete without emitting anything; an
        // exception while reading or parsing the cached fallback also lands here.
        null
    }

    /**
     * Any exception from remote config hides the hub by reporting false.
     */
    override fun getPresidentialHubVisibilityUseCase(): Boolean = try {
        remoteConfig.getBoolean(REMOTE_KEY_PRESIDENTIAL_HUB_VISIBILITY)
    } catch (exception: Exception) {
        exception.printStackTrace()
        false
    }

    override fun getPresidentialHubItems(): Flow<PresidentialHubItem> =
        flow {
            // Indexes are taken after filtering, so they count visible entries only, and an entry
            // with an unknown type still uses up its index: visible types [FAQ, unknown, SURVEY]
            // emit Faq at 0 and Survey at 2. Entries are handled one after another in the
            // collector's coroutine, and an exception from a repository call is not caught here,
            // so it ends the flow for the collector.
            fetchPresidentialHubItemConfig()
                ?.filter { it.isVisible }
                ?.forEachIndexed { index, item ->
                    when (item.type) {
                        // The url-only cases forward item.url as given without fetching anything.
                        PresidentialHubType.ELECTION_RESULT.type -> {
                            emit(PresidentialHubItem.ElectionResult(index, item.url))
                        }

                        PresidentialHubType.ELECTION_TAXO.type -> {
                            emit(
                                PresidentialHubItem.ElectionTaxonomy(
                                    index,
                                    presidentialTaxonomyRepository.getElectionsTaxonomy()
                                )
                            )
                        }

                        PresidentialHubType.PROGRAMMES.type -> {
                            emit(
                                PresidentialHubItem.ProgrammeElections(
                                    index,
                                    presidentialTaxonomyRepository.getProgrammesElectionsTaxonomy()
                                )
                            )
                        }

                        // Candidate entries take their list from the candidate tracker's remote
                        // config fetch, not from the taxonomy repository.
                        PresidentialHubType.CANDIDATES_TAXO.type -> {
                            emit(
                                PresidentialHubItem.CandidateTaxonomy(
                                    index,
                                    candidateTrackerRepository.fetchCandidatesFromRemoteConfig()
                                )
                            )
                        }

                        PresidentialHubType.PRESIDENT_PROMISES.type -> {
                            emit(PresidentialHubItem.PresidentPromises(index, promisesRepository.getPresidentPromises()))
                        }

                        PresidentialHubType.SURVEY.type -> {
                            emit(PresidentialHubItem.Survey(index, item.url))
                        }

                        PresidentialHubType.GREAT_CAUSES.type -> {
                            emit(PresidentialHubItem.Focus(index, item.url))
                        }

                        PresidentialHubType.FAQ.type -> {
                            emit(PresidentialHubItem.Faq(index, item.url))
                        }

                        PresidentialHubType.TEN_QUESTIONS.type -> {
                            emit(PresidentialHubItem.TenQuestions(index, item.url))
                        }

                        // A null count from the tracker becomes 0, and the count is passed on as a
                        // string.
                        PresidentialHubType.CANDIDATE_TRACKER.type -> {
                            emit(
                                PresidentialHubItem.CandidateTracker(
                                    index,
                                    (candidateTrackerRepository.fetchCountOfCandidateTrackerInCourse() ?: 0).toString()
                                )
                            )
                        }

                        // Both replay types build the same Replays item; the third argument tells
                        // them apart.
                        PresidentialHubType.REPLAY_TV.type -> {
                            emit(
                                PresidentialHubItem.Replays(
                                    index,
                                    presidentialReplaysRepository.fetchPresidentialReplayTv(),
                                    PresidentialHubType.REPLAY_TV
                                )
                            )
                        }

                        PresidentialHubType.REPLAY_AUDIO.type -> {
                            emit(
                                PresidentialHubItem.Replays(
                                    index,
                                    presidentialReplaysRepository.fetchPresidentialReplayAudio(),
                                    PresidentialHubType.REPLAY_AUDIO
                                )
                            )
                        }

                        PresidentialHubType.PROGRAM_CLIMA.type -> {
                            emit(
                                PresidentialHubItem.ProgrammeClima(
                                    index,
                                    presidentialTaxonomyRepository.getProgrammesClimaTaxonomy()
                                )
                            )
                        }

                        PresidentialHubType.ESSENTIAL.type -> {
                            emit(
                                PresidentialHubItem.EssentialTaxonomy(
                                    index,
                                    presidentialTaxonomyRepository.getEssentialTaxonomy()
                                )
                            )
                        }

                        else -> {
                            //no-op
                        }
                    }
                }
        }
}
