package metadata

/**
 * The titles and channel icon of the programme a live stream is showing (MetadataView, TitleFormatter).
 */
data class ItemMetadata(
    val title: String? = null,
    val additionalTitle: String? = null,
    val icon: Icon? = null,
) {
    /** A drawable of the app ([resId], 0 for none) or an image address ([url]). */
    data class Icon(val resId: Int = 0, val url: String? = null)
}
