/*
 * Keeps registered objects, called beans, in a list with their names, finds them by name or by
 * class, and ties their lifecycle to an Android context that is held weakly. Registering a bean
 * logs it, appends it, registers it as a receiver if it is a BroadcastReceiverBean, and starts it
 * if it is AutoStartable. Recycling a bean unregisters it if it is a receiver and then closes it.
 * The StateManager callback runs disableDna, which recycles annotated beans, while close recycles
 * every bean and empties the store. Once close has run, every lookup and registration throws
 * BeanStoreClosedException.
 */
package io.dravoza.dna.core.context.bean

import android.content.BroadcastReceiver
import android.content.Context

import io.dravoza.dna.core.context.BeanNotFoundException
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.closeSafely

import java.io.Closeable
import java.lang.ref.WeakReference

internal abstract class BeanStore(
    val sessionInformation: SessionInformation,
    context: Context
) : AutoCloseable {

    /**
     * Held weakly so the store does not keep the context alive, so androidContext and
     * getAndroidService give null once the context is collected or cleared by close.
     */
    val weakContext = WeakReference(context)
    /**
     * Kept in registration order, and lookups return the first match, so with duplicate names or
     * overlapping types the earliest registered bean wins.
     */
    private val beans = ArrayList<BeanDefinition>()

    /**
     * Volatile because getAndroidService and getBean by class read it without taking the lock.
     */
    @Volatile
    private var isClosed = false

    val stateManager: StateManager = StateManager {
        disableDna()
    }

    val androidContext: Context?
        get() = weakContext.get()

    @Synchronized
    override fun close() {
        // Set before the list is emptied, so calls arriving afterwards throw instead of seeing a
        // half-cleared store.
        isClosed = true
        stateManager.close()
        beans.forEach {
            recycleBean(it.bean)
        }
        beans.clear()
        weakContext.clear()
    }

    @Synchronized
    fun disableDna() {
        val iterator = beans.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next().bean
            // Beans without DnaBean are skipped, so they are neither recycled nor removed.
            // Annotated beans that are not disposable are recycled but stay registered, and
            // lookups still return them.
            val disposableAnnotation = bean.javaClass.getAnnotation(DnaBean::class.java)
                ?: continue

            recycleBean(bean)

            if (disposableAnnotation.disposable) {
                iterator.remove()
            }
        }
    }

    /**
     * A failure to unregister is logged as a warning and swallowed, and the finally block still
     * closes the bean.
     */
    private fun recycleBean(bean: Any) {
        try {
            if (bean is BroadcastReceiver) {
                androidContext?.unregisterReceiver(bean)
            }
        } catch (throwable: Throwable) {
            val logger = Logger
            val scopes = arrayOf(LogScope.MISC)
            val level = LogLevel.WARNING
            if (logger.shouldLog(level)) {
                val log = logger.logBuilder.makeFullLog(
                    level,
                    "[DNA] Error when unregister broadcast receiver ${bean.javaClass.simpleName}",
                    throwable,
                    scopes
                )
                logger.sink.write(level, "[DNA]", log)
            }
        } finally {
            if (bean is AutoCloseable) {
                bean.closeSafely()
            } else if (bean is Closeable) {
                bean.closeSafely()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getAndroidService(serviceName: String): T? {
        if (isClosed) throw BeanStoreClosedException()

        return weakContext.get()?.getSystemService(serviceName) as T?
    }

    fun <T : Any> getBean(clazz: Class<T>): T {
        if (isClosed) throw BeanStoreClosedException()

        return getOptionalBean(clazz)
            ?: throw BeanNotFoundException("No Bean found for type ${clazz.simpleName}")
    }

    @Synchronized
    fun <T : Any> getBeans(clazz: Class<T>): List<T> {
        if (isClosed) throw BeanStoreClosedException()

        return beans.map(BeanDefinition::bean)
            .filter(clazz::isInstance)
            .map(clazz::cast)
    }

    @Synchronized
    fun <T : Any> getOptionalBean(clazz: Class<T>): T? {
        if (isClosed) throw BeanStoreClosedException()

        return beans.firstOrNull { clazz.isInstance(it.bean) }
            ?.bean
            ?.let(clazz::cast)
    }

    @Synchronized
    fun registerBean(newBean: Any) {
        if (isClosed) throw BeanStoreClosedException()

        registerBean(name(newBean), newBean)
    }

    /**
     * For example, a bean of class FooService is registered under "fooService".
     */
    private fun name(newBean: Any) = newBean.javaClass.simpleName.decapitalize()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getBean(name: String): T {
        if (isClosed) throw BeanStoreClosedException()

        return beans.firstOrNull { it.name == name }?.bean as T?
            ?: throw BeanNotFoundException("No Bean found for name $name")
    }

    @Synchronized
    fun registerBean(name: String, newBean: Any) {
        if (isClosed) throw BeanStoreClosedException()

        val logger = Logger
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.DEBUG
        if (logger.shouldLog(level)) {
            val log = logger.logBuilder.makeFullLog(
                level,
                "[BEAN] New bean ${newBean.javaClass.simpleName}",
                null,
                scopes
            )
            logger.sink.write(level, "[DNA]", log)
        }

        // Added to the list before start runs, so a bean that looks itself up during start finds
        // itself.
        beans.add(BeanDefinition(name, newBean))

        if (newBean is BroadcastReceiverBean) {
            // Skipped without error when the context has already been collected.
            androidContext?.registerReceiver(newBean, newBean.intentFilter())
        }

        if (newBean is AutoStartable) {
            newBean.start()
        }
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getOptionalBean(name: String): T? {
        if (isClosed) throw BeanStoreClosedException()

        return beans.firstOrNull { it.name == name }?.bean as T?
    }

    class BeanDefinition(val name: String, val bean: Any)
}
