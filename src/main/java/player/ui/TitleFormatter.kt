/*
 * Picks the title pair for a player session by trying sources in a fixed order and returning the
 * first pair whose hasTitle() holds, or null when none does. The order is the current broadcast
 * for live video with automatic timeshift, then the metadata entry for live video that cannot be
 * timeshifted, then the media request's own titles, and last the oeuvre for manual timeshift or
 * non-live video.
 */
package player.ui

import core.content.ContentRequest
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.InfoOeuvre
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import metadata.ItemMetadata

/**
 * Resolves the (title, additionalTitle) pair for a player session. The fallback chain differs per
 * content type and timeshift mode.
 */
internal object TitleFormatter {

    internal fun prefixPretitle(entry: BroadcastTime?, formattedTitle: String?): String? {
        val prefix = entry?.pretitle
        // A null or empty pretitle leaves the title unchanged; otherwise pretitle "Part 1" and
        // title "Finale" give "Part 1 - Finale".
        if (prefix.isNullOrEmpty()) return formattedTitle
        return "$prefix - $formattedTitle"
    }

    internal fun buildTitles(entry: BroadcastTime?): TitlePair {
        val title = entry?.title
        // Only a non-empty additionalTitle gets the pretitle prefix; a null or empty one falls
        // back to editorialTitle, and the main title is never prefixed.
        val additionalTitle = entry?.additionalTitle?.takeIf { it.isNotEmpty() }
            ?.let { prefixPretitle(entry, it) }
            ?: entry?.editorialTitle
        return TitlePair(title, additionalTitle)
    }

    fun titlesFromOeuvre(oeuvre: InfoOeuvre?): TitlePair =
        TitlePair(oeuvre?.title, oeuvre?.additionalTitle)

    fun titlesFromMedia(media: ContentRequest): TitlePair =
        TitlePair(media.title, media.additionalTitle)

    fun titlesFromEntry(entry: ItemMetadata): TitlePair =
        TitlePair(entry.title, entry.additionalTitle)

    internal fun resolveTitles(
        media: ContentRequest,
        gatewayCurrent: BroadcastTime?,
        windowEntry: ItemMetadata?
    ): TitlePair? {
        val ftvVideo = media as? ContentRequest.FtvVideo

        // Live with automatic timeshift: titles of the current broadcast.
        if (ftvVideo != null && media.isLive()) {
            val video = ftvVideo.infoOeuvre as? InfoOeuvreVideo
            if (video != null && video.timeshiftMode == InfoOeuvreVideo.TimeshiftMode.AUTO) {
                val titles = buildTitles(gatewayCurrent)
                if (titles.hasTitle()) return titles
            }
        }

        // Live: titles of the metadata entry.
        if (ftvVideo != null && media.isLive() && !media.isTimeshiftable() && windowEntry != null) {
            val windowTitles = titlesFromEntry(windowEntry)
            if (windowTitles.hasTitle()) return windowTitles
        }

        // Titles carried by the media itself.
        val mediaTitles = titlesFromMedia(media)
        if (mediaTitles.hasTitle()) return mediaTitles

        // Manual timeshift or non-live video: titles of the oeuvre.
        val ftvVideoOeuvre = media.infoOeuvre as? InfoOeuvreVideo
        // This reads infoOeuvre from any media type, so a manual-timeshift oeuvre qualifies even
        // when the media is not an FtvVideo.
        if (ftvVideoOeuvre?.timeshiftMode == InfoOeuvreVideo.TimeshiftMode.MANUAL ||
            (ftvVideo != null && !media.isLive())
        ) {
            val oeuvreTitles = titlesFromOeuvre(media.infoOeuvre)
            if (oeuvreTitles.hasTitle()) return oeuvreTitles
        }

        return null
    }
}
