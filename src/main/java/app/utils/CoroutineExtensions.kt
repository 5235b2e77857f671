/*
 * Debounces suspend work: each call cancels the job in the shared top-level pendingJob, so only
 * the last call within delayMills runs.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

var pendingJob: Job? = null
fun CoroutineScope.debounce(
    delayMills: Long = 500L,
    destinationFunction: suspend () -> Unit
): Job {
    pendingJob?.cancel()
    val newJob = launch {
        delay(delayMills)
        destinationFunction()
    }
    pendingJob = newJob
    return newJob
}
