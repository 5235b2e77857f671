/*
 * Groups content items under a label, with an optional id and background.
 */
package content2

data class SubContentUiModel(
    val id: String?,
    val folderId: String? = null,
    val contents: MutableList<ContentItemUiModel>,
    val label: String,
    val backgroundUrl: String?
)
