package domain.executor

import io.reactivex.Scheduler

/**
 * The thread that the use cases deliver their results on.
 */
interface PostExecutionThread {
    fun mainThread(): Scheduler
}
