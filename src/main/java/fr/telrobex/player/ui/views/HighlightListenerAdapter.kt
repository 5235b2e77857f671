/*
 * Turns HighlightView callbacks into FtvControllerView changes and Analytics tracking calls.
 * Adding a pin is only tracked. A selection change always hides the overlay and the presenter's
 * selection, then shows controls only when something is selected. A highlight click calls
 * showHighlightAt first and then makes the overlay visible.
 */
package fr.telrobex.player.ui.views

import app.player3.Analytics
import android.view.View
import fr.telrobex.player.webservice.model.highlights.Highlight
import model.InteractionSource
import player.SeekRequest.Source.HIGHLIGHT

internal class HighlightListenerAdapter(
    private val analytics: Analytics,
    private val ftvControllerView: FtvControllerView
) : HighlightView.HighlightListener {

    override fun onPinAdded(highlightLocation: InteractionSource) = analytics.trackPinAdded(highlightLocation)

    override fun onSelectionChanged(selected: Boolean) {
        // Both hide calls run for selection and deselection alike; with selected false nothing
        // else happens and no analytics event fires.
        ftvControllerView.setOverlayVisibility(View.GONE)
        ftvControllerView.highlightPresenter.hideSelection()

        if (selected) {
            ftvControllerView.showControls(true)
            analytics.trackSelection()
        }
    }

    override fun onHighlightClicked(highlight: Highlight, highlightLocation: InteractionSource) {
        // Passes the controller's current position at click time as the starting point, tagged
        // with the HIGHLIGHT seek source.
        ftvControllerView.showHighlightAt(highlight.highlightedAt, ftvControllerView.currentPosition, HIGHLIGHT)
        ftvControllerView.setOverlayVisibility(View.VISIBLE)
        analytics.trackHighlightClicked(highlightLocation)
    }
}
