/*
 * Sealed set of gesture results a caller can switch on exhaustively: a tap at an edge location, a
 * swipe direction, or a hold press or release.
 */
package app.pager.touch

import gesture.EdgeLocation
import gesture.SwipeDirection

internal sealed class GestureEvent {
    data class Tap(val location: EdgeLocation) : GestureEvent()

    data class Swipe(val direction: SwipeDirection) : GestureEvent()

    /**
     * A hold action is either [HoldAction.PRESS] or [HoldAction.RELEASE].
     */
    data class Hold(val action: HoldAction) : GestureEvent() {
        enum class HoldAction {
            PRESS,
            RELEASE
        }
    }
}
