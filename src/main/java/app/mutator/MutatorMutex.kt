/*
 * Serializes suspend blocks with a coroutine Mutex while letting a new mutation of equal or higher
 * priority cancel the running one. Each mutate call records its priority and Job, and h swaps that
 * record in and cancels the displaced job. The block then waits for the lock, so it starts only
 * after the interrupted block has left. g and i take and release the lock directly without
 * recording a mutation.
 */
package app.mutator

import androidx.compose.foundation.MutationInterruptedException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutatorMutex {
    private val a = AtomicReference<a_2?>(null)
    private val b = Mutex()

    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> R
    ): R =
        coroutineScope {
            val mutation = a_2(priority, this.coroutineContext[Job]!!)
            h(mutation)
            b.withLock {
                try {
                    block()
                } finally {
                    // Clears the record only if it is still this mutation, so a newer one
                    // installed meanwhile stays in place for later comparisons.
                    a.compareAndSet(mutation, null)
                }
            }
        }

    suspend fun <T, R> mutateWith(
        receiver: T,
        priority: MutatePriority = MutatePriority.Default,
        block: suspend T.() -> R
    ): R = coroutineScope {
        val mutation = a_2(priority, this.coroutineContext[Job]!!)
        h(mutation)
        b.withLock {
            try {
                receiver.block()
            } finally {
                a.compareAndSet(mutation, null)
            }
        }
    }

    // Takes the lock without suspending, if it is free.
    fun g(): Boolean {
        return b.tryLock()
    }

    // Releases the lock taken by g().
    fun i() {
        b.unlock()
    }

    private class a_2(val a: MutatePriority, val b: Job) {
        // True when this mutation may replace the given one.
        fun a(other: a_2) = a >= other.a

        /**
         * Cancelling the Job of the caller's coroutineScope makes that mutate call end by
         * throwing.
         */
        fun b() {
            b.cancel(MutationInterruptedException())
        }
    }

    // Installs the mutation, interrupting the current one unless that one has a higher priority.
    private fun h(mutation: a_2) {
        while (true) {
            val oldMutation = a.get()

            if (oldMutation != null && !mutation.a(oldMutation)) {
                throw CancellationException("Current mutation had a higher priority")
            }

            // On a lost race the loop rereads the current mutation and checks priority again.
            if (a.compareAndSet(oldMutation, mutation)) {
                oldMutation?.b()
                return
            }
        }
    }
}
