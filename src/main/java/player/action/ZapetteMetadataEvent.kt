package player.action

/**
 * The programme guide strip (zapette) of a live channel: its metadata shown, a tab chosen, scrolled
 * or an entry clicked. [value] is the content category shown.
 */
sealed class ZapetteMetadataEvent {
    class ZapetteDisplay(val value: String?) : ZapetteMetadataEvent()
    class ZapetteTab(val active: Boolean, val value: String?) : ZapetteMetadataEvent()
    class ZapetteScroll(val active: Boolean, val value: String?) : ZapetteMetadataEvent()
    class ZapetteClick(val value: String?, val cause: String?) : ZapetteMetadataEvent()
}
