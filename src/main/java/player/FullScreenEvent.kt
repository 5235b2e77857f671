package player

/**
 * Posted on EventBus when a player enters or leaves full screen; MainActivity turns phones to
 * landscape and back.
 */
sealed class FullScreenEvent {
    object Enter : FullScreenEvent()

    object Exit : FullScreenEvent()
}
