/*
 * Builds closeable scopes: one sharing an existing scope's context, and one on the main immediate
 * dispatcher with a SupervisorJob, so a failing child does not cancel its siblings.
 */
package viewmodel.closeable

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal fun CoroutineScope.createCloseableScope() =
    CloseableCoroutineScope(coroutineScope = this)

internal fun createMainImmediateScope(): CloseableCoroutineScope {
    return CloseableCoroutineScope(
        try {
            // Dispatchers.Main throws when no main dispatcher is present; EmptyCoroutineContext is
            // used then.
            Dispatchers.Main.immediate
        } catch (e: NotImplementedError) {
            // fallback if Dispatchers.Main is not available.
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            // fallback if Dispatchers.Main is not available.
            EmptyCoroutineContext
        } + SupervisorJob()
    )
}
