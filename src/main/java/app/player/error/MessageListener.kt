package app.player.error

/** What the message overlay's buttons ask of the player (app.player.eco.MessageOverlayView, FtvUiManager). */
interface MessageListener {
    fun onFullscreenClick()
    fun onBackClick()
    fun onRetryClick()

    /** Whether the player is full screen: the overlay then keeps its buttons clear of the display cutout. */
    val isFullscreen: Boolean
}
