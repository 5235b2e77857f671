package app.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A gate that can be open, closed, and awaited.
 *
 * If open, awaiting returns immediately.
 * If closed, awaiting will suspend until next [openGate].
 */
internal class ResumableGate {
    private val lock = Any()
    /**
     * Two lists are swapped on open so waiters are drained without allocating a new list.
     */
    private var waiters = mutableListOf<Continuation<Unit>>()
    private var spareWaiters = mutableListOf<Continuation<Unit>>()
    private var open = true

    suspend fun await() {
        // Fast-path return when open. Avoids suspending and allocations.
        if (isOpen) return

        return suspendCancellableCoroutine { cont ->
            synchronized(lock) { waiters.add(cont) }
            // A cancelled waiter is removed so openGate never resumes it.
            cont.invokeOnCancellation {
                synchronized(lock) { waiters.remove(cont) }
            }
        }
    }

    fun close() {
        synchronized(lock) {
            open = false
        }
    }

    val isOpen: Boolean
        get() = synchronized(lock) { open }

    fun openGate() {
        synchronized(lock) {
            if (isOpen) {
                return
            }

            // Swap first so waiters added during resume land in the fresh list, not the one being
            // drained.
            val thisWaiting = waiters
            waiters = spareWaiters
            spareWaiters = thisWaiting

            open = true
            for (i in 0..thisWaiting.lastIndex) {
                thisWaiting[i].resume(Unit)
            }
            // The drained list is cleared and kept as the next spare.
            thisWaiting.clear()
        }
    }
}
