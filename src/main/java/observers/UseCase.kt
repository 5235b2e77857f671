package observers

import domain.executor.PostExecutionThread
import domain.executor.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

/**
 * A use case whose work is a Completable: it runs on the thread executor and reports to its
 * observer on the post-execution thread.
 */
abstract class UseCase<Params>(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) {
    /** The work for these params. */
    abstract fun execute(params: Params?): Completable

    fun execute(observer: DisposableCompletableObserver, params: Params? = null) {
        execute(params)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.mainThread())
            .subscribe(observer)
    }
}
