package subcontent

/**
 * The folder (sub-content) that a feed screen shows on top of its list: the folder's id, its
 * label for the top bar and the id of the folder it belongs to.
 */
data class Key(
    val id: String?,
    val label: String,
    val folderId: String? = null
)
