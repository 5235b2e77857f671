/*
 * Turns a coroutine context, or an existing scope's context, into a scope that can be closed;
 * close cancels the context's Job if it has one.
 */
package viewmodel.closeable

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * [CoroutineScope] that cancels its context when closed.
 */
internal class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : CoroutineScope, AutoCloseable {

    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        coroutineContext.cancel()
    }
}
