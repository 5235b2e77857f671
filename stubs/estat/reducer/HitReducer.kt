// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package reducer

import hit.PlayerEvent
import listener.ReducedHitListener

/** Drops the events of a session that repeat the playback state of the last one. */
interface HitReducer {
    val isStarted: Boolean
    val lastEvent: PlayerEvent?
    fun addListener(listener: ReducedHitListener)
    fun start(event: PlayerEvent)
    fun reduce(event: PlayerEvent)
    fun reset()
}

class HitReducerImpl : HitReducer {
    private val listeners = mutableListOf<ReducedHitListener>()
    override var lastEvent: PlayerEvent? = null
        private set
    override val isStarted get() = lastEvent != null

    override fun addListener(listener: ReducedHitListener) {
        listeners.add(listener)
    }

    override fun start(event: PlayerEvent) {
        lastEvent = event
    }

    override fun reduce(event: PlayerEvent) {
        val changed = event.playbackState != lastEvent?.playbackState
        lastEvent = event
        if (changed) listeners.forEach { it.onReducedHit(event) }
    }

    override fun reset() {
        lastEvent = null
    }
}
