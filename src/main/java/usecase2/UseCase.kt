/*
 * Runs a subclass's suspending doWork on workDispatcher and delivers the outcome to caller-built
 * callbacks on resultDispatcher. Each execute cancels the previous job and starts a fresh one, so
 * a newer call stops an earlier run still in progress. Cancellation goes to the cancel handler.
 * Other exceptions pass through errorUtil into an ErrorModel for the error handler.
 */
package usecase2

import errors.ErrorModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

abstract class UseCase<T, Params>(
    private val errorUtil: ErrorMapper
) {

    private var job: Job = Job()

    protected var workDispatcher: CoroutineContext = Dispatchers.Default

    protected var resultDispatcher: CoroutineContext = Dispatchers.Main

    fun cancelJob() {
        job.cancelChildren()
        job.cancel()
    }

    fun execute(block: Callbacks<T>.() -> Unit = {}, params: Params? = null) {
        val callbacks = Callbacks<T>().apply(block)
        // A new Job is then required because a cancelled Job cannot start further children.
        cancelJob()
        job = Job()
        // Work runs on workDispatcher, callbacks are delivered on resultDispatcher
        CoroutineScope(resultDispatcher + job).launch {
            try {
                val result = withContext(workDispatcher) {
                    doWork(params)
                }
                callbacks.notifySuccess(result)
            } catch (error: CancellationException) {
                callbacks.notifyCancelled(error)
            } catch (error: Exception) {
                val errorModel = errorUtil.map(error)
                callbacks.notifyError(errorModel)
            }

        }
    }

    abstract suspend fun doWork(params: Params?): T

    /**
     * Holds optional handlers; any handler left unset makes its notify call a no-op.
     */
    class Callbacks<T> {
        private var onSuccess: ((T) -> Unit)? = null
        private var onError: ((ErrorModel) -> Unit)? = null
        private var onCancel: ((CancellationException) -> Unit)? = null

        fun notifySuccess(response: T) {
            onSuccess?.invoke(response)
        }

        fun notifyCancelled(error: CancellationException) {
            onCancel?.invoke(error)
        }

        fun notifyError(error: ErrorModel) {
            onError?.invoke(error)
        }

        fun setOnSuccess(block: (T) -> Unit) {
            onSuccess = block
        }

        fun setOnError(block: (ErrorModel) -> Unit) {
            onError = block
        }

    }
}
