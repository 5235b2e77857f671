package cardlive

/**
 * The UI model used to render a live card.
 *
 * @param id The unique id
 * @param items The list of items to be render.
 * @param related The list of related items.
 *
 */
data class CardLiveUIModel(
    val id: String,
    val items: List<LiveContentItem>,
    val related: List<CardLiveUIModel> = emptyList(),
    val isSticky: Boolean,
    val authorUIModel: LiveMessageAuthorUIModel,
    val publishedDate: String,
    val isInstructive: Boolean? = null
)
