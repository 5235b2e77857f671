/*
 * Builds the page display maps for a front page and keeps PianoTracker's current page in step.
 * buildPageMap reads the tracker's recorded page and page type as the origin, then records this
 * page. That makes it stateful: every read of eventMap calls it again. A second read reports this
 * same page as its own origin. eventMap then merges the user context and slugifies the result.
 */
package app.analytics3

import app.tracking.PianoTracker
import app.util3.slugifyStringValues
import app.util3.withEntryIfNotEmpty
import tracking.PageDimension

/**
 * Envoyé lorsqu'une nouvelle page est vue.
 */
internal sealed class PageEvent(
    protected val page: PianoFrontPageContextualProperties,
    private val slugify: Boolean,
) : PageDisplayEvent() {
    override val pageMap: Map<String, Any>
        get() = toMap()

    /**
     * Map to notify Piano that a `.display` event has occurred.
     */
    override val eventMap: Map<String, Any>
        get() =
            buildPageMap()
                .withUserContext()
                .slugifyStringValues()

    /**
     * For example, a move from "accueil" to "recherche" yields page "recherche" with origin
     * "accueil". The origin values are read before the tracker is updated below.
     */
    open fun buildPageMap(): Map<String, Any> {
        val map =
            basePageProperties()
                .withEntryIfNotEmpty(PageDimension.PAGE.key, page.page)
                .withEntryIfNotEmpty(PageDimension.PAGE_TYPE.key, page.pageType)
                // The origin is the page recorded before this one.
                .withEntryIfNotEmpty(PageDimension.ORIGIN_PAGE.key, PianoTracker.currentPage())
                .withEntryIfNotEmpty(PageDimension.ORIGIN_PAGE_TYPE.key, PianoTracker.currentPageType())
        // onNewPage and resetForNewPage run only on a real change of page. Showing the same page
        // again only refreshes the recorded values.
        if (page.page != PianoTracker.currentPage()) {
            PianoTracker.onNewPage()
            PianoTracker.resetForNewPage()
        }
        // This must come after the map is built. Otherwise the origin entries would equal this
        // page.
        PianoTracker.updateCurrentPage(page.page)
        PianoTracker.updateCurrentPageType(page.pageType)
        // eventMap slugifies again whatever this returns, so the flag only changes what direct
        // callers of buildPageMap see.
        if (slugify) {
            return map.slugifyStringValues()
        }
        return map
    }

    data class Default(
        val pianoFrontPageContextualProperties: PianoFrontPageContextualProperties,
        val slugify: Boolean,
    ) : PageEvent(pianoFrontPageContextualProperties, slugify) {
        companion object {
            /**
             * Slugifies by default. The page and page type come straight from the chosen
             * PianoContext entry.
             */
            fun create(
                pianoContextValue: PianoContext,
                slugify: Boolean = true,
            ): Default =
                Default(
                    pianoContextValue.properties,
                    slugify,
                )
        }
    }
}
