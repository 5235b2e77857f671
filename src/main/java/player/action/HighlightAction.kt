/*
 * Highlight actions carry a HighlightLocation when changed or shown, while the pin click carries
 * nothing.
 */
package player.action

import app.player.display.HighlightLocation

sealed class HighlightAction {

    class HighlightChanged(val highlightLocation: HighlightLocation) : HighlightAction()

    class HighlightShown(val highlightLocation: HighlightLocation) : HighlightAction()

    /**
     * toString gives a fixed label instead of the default object name.
     */
    data object HighlightPinClick : HighlightAction(){
        override fun toString(): String = "PIN_CLICK"
    }

}
