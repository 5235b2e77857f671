package app.player.eco

import app.player.error.MessageListener
import app.player.error.PlayerMessage
import app.player.resources.ControlButton
import ui.fullscreen.DisplayMode

/**
 * An overlay that shows a player message (an error, an expired token) in place of the video, with
 * its button, back arrow and fullscreen button (MessageOverlayView).
 */
interface MessageOverlay {
    val customizer: PlayerMessage
    val listener: MessageListener

    fun applyCutoutInsets()
    fun showItem(item: ControlButton)
    fun hideItem(item: ControlButton)
    fun setDisplayMode(displayMode: DisplayMode?)
    fun updateButton()
    fun updateTexts()
}
