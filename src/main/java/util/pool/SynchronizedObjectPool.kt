/*
 * Runs release and acquire under one private lock, so each completes as a whole against the shared
 * item array.
 */
package util.pool

open class SynchronizedObjectPool<T: Any>(maxSize: Int): ObjectPool<T>(maxSize) {
    private val lock = Object()

    override fun release(instance: T) = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }
}
