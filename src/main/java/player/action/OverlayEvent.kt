/*
 * Overlay events: show and scroll objects with fixed labels, and a title pair.
 */
package player.action

sealed class OverlayEvent {
    data object ShowOverlay : OverlayEvent() {
        override fun toString(): String = "SHOW"
    }

    data object ScrollOverlay : OverlayEvent(){
        override fun toString(): String = "SCROLL"
    }

    /**
     * Title and subtitle both default to null, so either may be omitted.
     */
    class TitlePair(val title: String? = null, val subtitle: String? = null) : OverlayEvent()
}
