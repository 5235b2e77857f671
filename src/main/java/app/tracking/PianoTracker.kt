package app.tracking

/**
 * The page that the login module last displayed to Piano, which the next page reports as its
 * origin, and the properties kept for that page's events.
 */
object PianoTracker {
    private var currentPage: String? = null
    private var currentPageType: String? = null
    private var previousPage: String? = null
    val pageProperties: MutableMap<String, Any> = mutableMapOf()

    fun currentPage(): String? = currentPage

    fun currentPageType(): String? = currentPageType

    fun onNewPage() {
        previousPage = currentPage
    }

    fun resetForNewPage() {
        pageProperties.clear()
    }

    fun updateCurrentPage(page: String) {
        currentPage = page
    }

    fun updateCurrentPageType(pageType: String) {
        currentPageType = pageType
    }
}
