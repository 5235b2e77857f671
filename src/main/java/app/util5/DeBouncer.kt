/*
 * Runs only the last call in a burst: each debounce call cancels the pending job and launches a
 * fresh delayed one.
 */
package app.util5

import coroutine.PlayerCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DeBouncer {

    private var debounceJob: Job? = null

    fun debounce(
        delayDuration: Long,
        coroutineScope: PlayerCoroutineScope,
        destinationFunction: () -> Unit
    ) {
        debounceJob?.cancel()
        debounceJob = coroutineScope.launchOnMain {
            delay(delayDuration)
            destinationFunction()
        }
    }
}
