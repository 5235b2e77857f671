package player.ui

/**
 * The two lines of the player's metadata (MetadataView): a title and the line under it. The live
 * badge goes beside a title only.
 */
data class TitlePair(val title: String?, val subtitle: String?) {
    fun hasTitle(): Boolean = !title.isNullOrEmpty() || !subtitle.isNullOrEmpty()

    val showBadge: Boolean
        get() = !title.isNullOrEmpty()
}
