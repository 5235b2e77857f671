/*
 * Renders a ControlButton whose visibility is fixed when the class is built, and whose lambda
 * sends PlaybackAction.ClickThrough to the FtvControllerView's listener.
 */
package fr.telrobex.player.ui.views

import androidx.compose.runtime.Composable
import controls.ControlButton
import app.player.resources.PlaybackAction

internal class ControlsContent(private val visible: Boolean, private val ftvControllerView: FtvControllerView) {

    @Composable
    fun renderContent(){

        ControlButton(visible = visible) {
            // The listener is read when the lambda runs, not at construction, so a listener
            // assigned later still gets the action.
            ftvControllerView.listener.onAction(PlaybackAction.ClickThrough)
        }
    }
}
