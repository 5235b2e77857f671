/*
 * Runs suspend blocks on the io or main dispatcher as children of one shared SupervisorJob,
 * routing any uncaught exception to the onError callback. The launch helpers all build the same
 * context of dispatcher, job and handler; cancel() stops every coroutine launched so far.
 */
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PlayerCoroutineScope(
    private val unconfinedDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val io: CoroutineDispatcher
) {
    /**
     * Invoked on the failing coroutine's own thread; when null, uncaught exceptions are swallowed.
     */
    var onError: ((Throwable) -> Unit)? = null

    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke(exception)
        }
    }

    private val exceptionHandler = ExceptionHandler()

    /**
     * A failing child leaves its siblings running; once cancelled, later launches start cancelled
     * and their blocks never run.
     */
    private val job: Job = SupervisorJob()
    /**
     * Each launch overrides this scope's Main dispatcher and parent Job.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun launchAsync(block: suspend CoroutineScope.() -> Unit): Job =
            launchAsyncIn(block, io)

    private fun launchAsyncIn(
            block: suspend CoroutineScope.() -> Unit,
            dispatcher: CoroutineDispatcher
    ): Job =
            scope.launch(dispatcher + job + exceptionHandler) { block() }

    private fun launchIn(block: suspend CoroutineScope.() -> Unit, dispatcher: CoroutineDispatcher) =
            scope.launch(dispatcher + job + exceptionHandler) { block() }

    fun launchOnIo(block: suspend CoroutineScope.() -> Unit) =
            launchIn(block, io)

    fun launchOnMain(block: suspend CoroutineScope.() -> Unit) =
            launchIn(block, mainDispatcher)

    fun cancel() = job.cancel()
}
