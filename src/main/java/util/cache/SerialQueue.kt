package util.cache

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Queue of tasks to be executed one by one
 */
class SerialQueue {

    private val nextTicket = AtomicLong(0L)
    private val currentTicket = AtomicLong(0L)
    @Volatile private var activeJob: Job? = null

    suspend fun <T> run(block: suspend () -> T): T {
        // Tickets follow call order, and each caller waits until currentTicket equals its ticket,
        // so blocks run one at a time.
        val ticket = nextTicket.getAndIncrement()
        return coroutineScope {
            try {
                awaitTurn(ticket)
            } catch (e: CancellationException) {
                // A cancelled caller still waits for its turn and then passes it on, so the
                // tickets after it are not stuck.
                withContext(NonCancellable) {
                    awaitTurn(ticket)
                    currentTicket.incrementAndGet()
                }
                throw e
            }
            val deferred = async { block() }
            activeJob = deferred
            // Fires on success, failure or cancellation alike, so the next ticket always gets its
            // turn.
            deferred.invokeOnCompletion { currentTicket.incrementAndGet() }
            deferred.await()
        }
    }

    private suspend fun awaitTurn(ticket: Long) {
        while (currentTicket.get() != ticket) {
            activeJob?.join()
            if (currentTicket.get() != ticket) yield()
        }
    }
}
