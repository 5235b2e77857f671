package fr.telrobex.apps.info.data.presidential

import fr.telrobex.apps.info.data.presidential.promises.MethodologyPromise
import fr.telrobex.apps.info.data.presidential.promises.PresidentPromise
import fr.telrobex.apps.info.data.presidential.promises.StatusDisplay
import fr.telrobex.apps.info.data.presidential.promises.Thematic
import fr.telrobex.apps.info.data.presidential.promises.Verdict
import fr.telrobex.apps.info.data.presidential.response.MacronPromisesItemResponse
import fr.telrobex.apps.info.data.presidential.response.MacronPromisesResponse
import fr.telrobex.apps.info.data.presidential.response.MethodologyPromisesItemResponse
import fr.telrobex.apps.info.data.presidential.response.MethodologyPromisesResponse

/**
 * Mapper to convert API response models to domain entities.
 * Only promises whose display status is visible or highlighted are kept.
 */

private const val DEFAULT_METHODOLOGY_TITLE = "titre_methodo"

/**
 * Maps the items of a [MacronPromisesResponse] to [PresidentPromise] entities.
 *
 * @receiver The API response containing the promise items
 * @return List of [PresidentPromise] entities, keeping only visible or highlighted promises
 *         and skipping promises with unknown verdict types or that fail to map
 */
fun MacronPromisesResponse.toEntities(): List<PresidentPromise> {
    // An item is dropped when toPromise throws, such as a missing id failing requireNotNull, or
    // when it returns null for a verdict outside the three handled ones. The visibility filter
    // runs only on items that mapped.
    return items.orEmpty().mapNotNull { item ->
        runCatching { item.toPromise() }
            .getOrNull()
            ?.takeIf {
                // Only VISIBLE and HIGHLIGHT are kept, matched by their type value.
                it.statusDisplay.type == StatusDisplay.VISIBLE.type ||
                    it.statusDisplay.type == StatusDisplay.HIGHLIGHT.type
            }
    }
}

/**
 * A null item yields null title and description, not empty strings.
 */
fun MethodologyPromisesItemResponse.toMethodology(): MethodologyPromise {
    return MethodologyPromise(
        id = id,
        title = item?.title?.replace("`", ""),
        description = item?.text?.replace("`", ""),
    )
}

/**
 * Returns null if the verdict type is not one of kept, partly kept or not kept,
 * allowing the caller to filter them out.
 *
 * @receiver The individual promise item response from the API
 * @return The corresponding [PresidentPromise] entity, or `null` if filtered
 */
fun MacronPromisesItemResponse.toPromise(): PresidentPromise? {
    // Backticks are stripped before the lookup, so a backtick-wrapped value resolves the same as
    // the bare one.
    val verdictEnum = Verdict.getTypeFromValue(item?.verdict_id_published?.replace("`", ""))
    val statusDisplay = StatusDisplay.getTypeFromValue(item?.statut_affichage_id?.replace("`", ""))
    return when (verdictEnum) {
        // If id is null, requireNotNull throws IllegalArgumentException instead of returning null.
        // Only toEntities catches it.
        Verdict.PARTLY_KEPT -> PresidentPromise.PartlyKept(
            id = requireNotNull(id),
            name = name ?: "",
            thematic = Thematic(item?.thematic?.name, item?.thematique_id),
            verdict = verdictEnum,
            analyze = item?.analyse_published?.replace("`", "") ?: "",
            promise = item?.promesse_resumee_published?.replace("`", "") ?: "",
            comment = item?.originalQuote?.replace("`", "") ?: "",
            statusDisplay = statusDisplay,
        )

        Verdict.KEPT -> PresidentPromise.Kept(
            id = requireNotNull(id),
            name = name ?: "",
            thematic = Thematic(item?.thematic?.name, item?.thematique_id),
            verdict = verdictEnum,
            analyze = item?.analyse_published?.replace("`", "") ?: "",
            promise = item?.promesse_resumee_published?.replace("`", "") ?: "",
            comment = item?.originalQuote?.replace("`", "") ?: "",
            statusDisplay = statusDisplay,
        )

        Verdict.NOT_KEPT -> PresidentPromise.NotKept(
            id = requireNotNull(id),
            name = name ?: "",
            thematic = Thematic(item?.thematic?.name, item?.thematique_id),
            verdict = verdictEnum,
            analyze = item?.analyse_published?.replace("`", "") ?: "",
            promise = item?.promesse_resumee_published?.replace("`", "") ?: "",
            comment = item?.originalQuote?.replace("`", "") ?: "",
            statusDisplay = statusDisplay,
        )

        else -> null
    }
}

fun MethodologyPromisesResponse.toEntities(): List<MethodologyPromise> {
    return items.orEmpty().mapNotNull {
        runCatching {
            it.toMethodology()
        }.getOrNull()
    }.filterNot {
        // The filter runs after toMethodology strips backticks, so a title of `titre_methodo`
        // wrapped in backticks is also removed. Items with a null title are kept.
        it.title == DEFAULT_METHODOLOGY_TITLE
    }
}
