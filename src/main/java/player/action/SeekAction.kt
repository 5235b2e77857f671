package player.action

/** How a seek happened: the seek bar dragged, or the backward and forward buttons or gestures. */
enum class SeekAction {
    ON_START_SEEK, ON_END_SEEK,
    CLICK_BACKWARD, CLICK_FORWARD, CLICK_BACKWARD_FROM_GESTURE, CLICK_FORWARD_FROM_GESTURE
}
