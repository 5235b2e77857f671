/*
 * Reports exceptions to the CoroutineExceptionHandler in a coroutine context: the scope's own
 * context, or the current coroutine's for the suspend versions. If no handler is installed, the
 * exception goes no further.
 */
package io.dravoza.dna.core.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

fun CoroutineScope.handleException(e: Exception) {
    coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)

}

/**
 * Runs p on the receiver and sends any Exception it throws to the current context's handler. The
 * receiver is returned whether or not p failed, so calls can be chained.
 */
suspend inline fun <T> T.safeAlso(p: suspend (T) -> Unit): T {
    try {
        p(this)
    } catch (e: Exception) {
        handleException(e)
    }
    return this
}

suspend fun handleException(e: Exception) {
    coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
}
