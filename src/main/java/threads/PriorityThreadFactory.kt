package threads

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * A [ThreadFactory] that creates threads with a given priority.
 */
class PriorityThreadFactory : ThreadFactory {

    /** The priority to set for this thread (see [android.os.Process]). */
    val priority: Int

    /** The prefix for threads created by this factory. */
    val prefix: String

    /**
     * Whether the names of threads created by this factory get a running number appended to the prefix.
     */
    val daemon: Boolean

    /**
     * Starts at 1, so with prefix "io" the threads are named "io-1", "io-2" and so on. It only
     * advances when daemon is true.
     */
    private val counter = AtomicInteger(1)

    /**
     * Creates a new `PriorityThreadFactory` with the given priority, prefix string, and naming mode.
     *
     * @param priority The priority to set for the threads
     * @param prefix the prefix for threads created by this factory
     * @param daemon whether thread names get a running number appended to the prefix.
     */
    constructor(priority: Int, prefix: String, daemon: Boolean) {
        this.priority = priority
        this.prefix = prefix
        this.daemon = daemon
    }

    override fun newThread(runnable: Runnable): Thread {
        // When daemon is false, every thread from this factory shares the same name.
        val name = if (daemon) "$prefix-${counter.getAndIncrement()}" else prefix
        // The priority is applied inside the new thread because Process.setThreadPriority(int)
        // affects the calling thread.
        return Thread({ runWithPriority(runnable) }, name)
    }

    private fun runWithPriority(r: Runnable) {
        try {
            // Any Throwable is swallowed, so the task still runs at its inherited priority.
            Process.setThreadPriority(priority)
        } catch (throwable: Throwable) {
            // Ignore
        }
        r.run()
    }
}
