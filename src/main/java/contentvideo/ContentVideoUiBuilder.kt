package contentvideo

/**
 * Collects a video's ids and ad flags for buildContentVideoUiModel; ids left unset stay null and
 * flags false.
 */
class ContentVideoUiBuilder {
    private var id = 0
    private var title: String? = null
    private var providerId: String? = null
    private var sourceId: String? = null
    private var catchupId: String? = null
    private var showAds = false
    private var isBrutAuthor = false

    fun id(value: Int) { id = value }
    fun title(value: String?) { title = value }
    fun providerId(value: String?) { providerId = value }
    fun sourceId(value: String?) { sourceId = value }
    fun catchupId(value: String?) { catchupId = value }
    fun showAds(value: Boolean) { showAds = value }
    fun isBrutAuthor(value: Boolean) { isBrutAuthor = value }

    fun build() = ContentVideoUiModel(id, title, providerId, sourceId, catchupId, showAds, isBrutAuthor)
}
