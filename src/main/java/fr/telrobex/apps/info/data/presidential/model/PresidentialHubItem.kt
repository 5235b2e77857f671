/*
 * Models the sections of a presidential hub as a closed set of immutable variants, each carrying
 * an integer index plus the data its section needs: taxonomy lists, candidates, promises, replay
 * items, a candidate number or an optional external link. Because the class is sealed, a `when`
 * over it can be exhaustive, so adding a variant forces every such branch to handle it.
 */
package fr.telrobex.apps.info.data.presidential.model

import fr.telrobex.apps.info.data.presidential.candidatetracker.entity.CandidateEntity
import fr.telrobex.apps.info.data.presidential.promises.PresidentPromise
import fr.telrobex.apps.info.data.presidential.replays.PresidentialReplayItem
import xp.Taxonomy

sealed class PresidentialHubItem {

    /**
     * Every variant must supply this value; only PlaceHolder gives it a default, of 0.
     */
    abstract val index: Int

    data class ProgrammeElections(
        override val index: Int,
        val programs: List<Taxonomy>
    ) : PresidentialHubItem()

    data class ProgrammeClima(
        override val index: Int,
        val programs: List<Taxonomy>
    ) : PresidentialHubItem()

    /**
     * The link is nullable here and in TenQuestions, Faq, Survey and Focus, so consumers must cope
     * with a section that has no link.
     */
    data class ElectionResult(
        override val index: Int,
        val externalLink: String?
    ) : PresidentialHubItem()

    data class EssentialTaxonomy(
        override val index: Int,
        val taxonomies: List<Taxonomy>
    ) : PresidentialHubItem()

    data class TenQuestions(
        override val index: Int,
        val externalLink: String?
    ) : PresidentialHubItem()

    data class Faq(
        override val index: Int,
        val externalLink: String?
    ) : PresidentialHubItem()

    data class Survey(
        override val index: Int,
        val externalLink: String?
    ) : PresidentialHubItem()

    data class ElectionTaxonomy(
        override val index: Int,
        val taxonomies: List<Taxonomy>
    ) : PresidentialHubItem()

    data class CandidateTaxonomy(
        override val index: Int,
        val candidates: List<CandidateEntity>
    ) : PresidentialHubItem()

    data class PresidentPromises(
        override val index: Int,
        val promises: List<PresidentPromise>
    ) : PresidentialHubItem()

    /**
     * This number is held as a non-null String, not as an Int.
     */
    data class CandidateTracker(
        override val index: Int,
        val candidateNumber: String
    ) : PresidentialHubItem()

    data class Focus(
        override val index: Int,
        val externalLink: String?
    ) : PresidentialHubItem()

    /**
     * This is the only variant with two payload fields: the replay items plus a
     * PresidentialHubType value.
     */
    data class Replays(
        override val index: Int,
        val taxonomies: List<PresidentialReplayItem>,
        val replayType: PresidentialHubType
    ) : PresidentialHubItem()

    /**
     * It carries no data, so data-class equality rests on index alone, and two default
     * placeholders are equal.
     */
    data class PlaceHolder(override val index: Int = 0) : PresidentialHubItem()
}
