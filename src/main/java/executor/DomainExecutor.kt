/*
 * Runs submitted tasks on a thread pool: execute rejects a null task, then passes it to a
 * ThreadPoolExecutor that takes its threads from a naming factory and holds waiting tasks in an
 * unbounded queue.
 */
package executor

import domain.executor.ThreadExecutor
import java.util.concurrent.BlockingQueue
import javax.inject.Inject
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DomainExecutor @Inject constructor() : ThreadExecutor {

    private val workQueue: BlockingQueue<Runnable>

    private val threadFactory: ThreadFactory

    private val executor: ThreadPoolExecutor

    init {
        this.workQueue = LinkedBlockingQueue()
        this.threadFactory = DomainThreadFactory()
        // Five core threads, ten maximum, with idle extra threads kept for ten seconds; because
        // the unbounded queue never fills, work beyond five running tasks waits in the queue
        // instead of starting more threads.
        this.executor = ThreadPoolExecutor(5, 10, 10, keepAliveUnit, workQueue, threadFactory)
    }

    override fun execute(runnable: Runnable?) {
        if (runnable == null) {
            throw IllegalArgumentException("Runnable cannot be null")
        }
        executor.execute(runnable)
    }

    private class DomainThreadFactory : ThreadFactory {
        private var counter = 0

        override fun newThread(runnable: Runnable): Thread {
            // Each new thread takes the next counter value, so threads are named
            // DomainDefaultThread0, DomainDefaultThread1, and so on.
            return Thread(runnable, "DomainDefaultThread" + counter++)
        }

    }

    companion object {
        private val POOL_SIZE = 8
        private val keepAliveUnit = TimeUnit.SECONDS
    }
}
