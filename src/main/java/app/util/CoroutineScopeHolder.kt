package app.util

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Provides coroutine dispatchers: a shared thread pool one and new serial ones.
 */
object CoroutineScopeHolder {
    /**
     * A single dispatcher is shared for the life of the process.
     */
    val threadPoolScope: CoroutineDispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()
    
    /**
     * Each call builds a new dispatcher that no other caller shares.
     */
    fun createSerialScope(): CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
