package selection

/**
 * The program (category) picked on the radio tab: the id of its publication in the tab's list.
 */
data class Category(
    val id: String,
)
