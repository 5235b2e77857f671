package viewmodel.closeable

import kotlinx.coroutines.CoroutineScope

/**
 * Holds [AutoCloseable]s, keyed or not, and closes them when cleared.
 */
internal class CloseableRegistry {
    private val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()
    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    /**
     * Volatile so a clear on one thread is seen by add and put on another without taking the lock.
     */
    @Volatile
    private var isClosed = false
    private val lock = Any()

    constructor()

    /**
     * @param viewModelScope [CoroutineScope] that should be auto-closed when the viewModel
     * is cleared
     */
    constructor(viewModelScope: CoroutineScope) : this() {
        // Stored under JOB_KEY so getCloseable(JOB_KEY) returns the scope and clearing cancels it.
        putKeyedCloseable(JOB_KEY, viewModelScope.createCloseableScope())
    }

    /**
     * @param closeables [AutoCloseable]s that should be closed when the viewModel is cleared.
     */
    constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    /**
     * @param viewModelScope [CoroutineScope] that should be auto-closed when the
     * viewModel is cleared.
     * @param closeables [AutoCloseable]s that should be closed when the viewModel is cleared.
     */
    constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable
    ) : this(viewModelScope) {
        this.closeables.addAll(closeables)
    }

    /**
     * Adds `closeable` to this registry.
     *
     * If the registry is already cleared, the `closeable` will be closed immediately.
     *
     * @param closeable the [AutoCloseable] object
     */
    fun addCloseable(closeable: AutoCloseable) {
        // After clearing, the item is closed at once instead of stored, so nothing registered
        // outlives the registry.
        if (isClosed) {
            closeWithRuntimeException(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    /**
     * A method associates `closeable` with `key` so that you can access it later with
     * [CloseableRegistry.getCloseable].
     *
     * A `closeable` already associated with the given key is replaced and closed.
     *
     * If the registry is already cleared, the `closeable` will be closed immediately
     * and not stored.
     *
     * @param key the key string to associate the closeable with.
     * @param closeable the [AutoCloseable] object to be associated with the `key`.
     */
    fun putKeyedCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            closeWithRuntimeException(closeable)
            return
        }
        // put returns the value previously held for the key, or null; it is closed outside the
        // lock, and null is a no-op.
        val oldCloseable = synchronized(lock) { keyedCloseables.put(key, closeable) }
        closeWithRuntimeException(oldCloseable)
    }

    /**
     * Returns the previously saved closeable by its [key].
     *
     * @param key the key string to associate the [AutoCloseable] with.
     */
    fun <T : AutoCloseable> getCloseable(key: String): T? {
        synchronized(lock) {
            // Generic types are erased, so a wrong T fails where the caller uses the result, not
            // here.
            @Suppress("UNCHECKED_CAST")
            return keyedCloseables[key] as T?
        }
    }

    /**
     * Closes all registered closeables; closeables added afterwards are closed immediately.
     */
    fun clear() {
        // Only the first call closes anything.
        if (isClosed) {
            return
        }
        isClosed = true
        synchronized(lock) {
            // Keyed entries close first, then unkeyed ones, each in insertion order.
            for (closeable in keyedCloseables.values) {
                closeWithRuntimeException(closeable)
            }
            for (closeable in closeables) {
                closeWithRuntimeException(closeable)
            }
            closeables.clear()
        }
    }

    /**
     * Checked exceptions from close are rethrown as RuntimeException so callers need not declare
     * them.
     */
    private fun closeWithRuntimeException(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    internal companion object {
        /**
         * Key under which the viewModel's [CoroutineScope] is stored.
         */
        const val JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
    }
}
