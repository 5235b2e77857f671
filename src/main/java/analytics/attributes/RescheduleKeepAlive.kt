/*
 * Waits durationMs, then sends one keep-alive; cancellation during the wait sends nothing.
 */
package analytics.attributes

import kotlinx.coroutines.delay
import player.action.PositionedSource

suspend fun rescheduleKeepAlive(
    durationMs: Long,
    tracker: PianoTracker,
    source: PositionedSource
) {
    delay(durationMs)
    tracker.sendKeepAliveEvent(source)
}
