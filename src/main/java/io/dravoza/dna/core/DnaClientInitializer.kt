/*
 * Runs one activation task at a time. initializeApp records the key, then under the instance lock
 * cancels any earlier InitTask, logging a warning, and stores a new task that forwards its status
 * to the listener. activated reads the current task's result under the same lock.
 */
package io.dravoza.dna.core

import android.content.Context

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.Lookup

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DnaClientInitializer(
    private val backendUrl: String = "https://backend.dna-delivery.com/distributor/delivery-client-activation",
    private val libLoader: LibLoader = WebrtcSharedLibBinder
) {

    private val initTask = AtomicReference<InitTask?>()

    @JvmSynthetic val appDCKey = AtomicReference<String?>()

    val activated: Boolean get() {
        synchronized(this) {
            if (isKitkatOrLess()) {
                return false
            }

            val result: DnaClientInitizationStatus? = initTask.get()?.initResult?.get()
            // With no task, or a task without a result yet, this reports true, as a status with
            // FAILED lib or backend would not.
            return result?.activated ?: true
        }
    }

    fun initializeApp(context: Context, listener: (DnaClientInitizationStatus) -> Unit) {
        initializeApp(context, Lookup.dravozaKey(context = context), listener)
    }

    fun initializeApp(context: Context, dravozaDCKey: String?, listener: (DnaClientInitizationStatus) -> Unit) {
        // Set before taking the lock, so the key is stored even on the early-return path.
        appDCKey.set(dravozaDCKey)

        synchronized(this) {
            if (isKitkatOrLess()) {
                GlobalScope.launch(Dispatchers.Main) {
                    listener(
                        DnaClientInitizationStatus(
                            libStatus = DnaClientInitStatusLibLoad.FAILED
                        )
                    )
                }

                return
            }

            // A repeat call cancels the previous task before replacing it, so only the newest task
            // is kept.
            initTask.get()?.let {
                val logger = Logger
                val scopes = arrayOf<LogScope>()
                val level = LogLevel.WARNING
                if (logger.shouldLog(level)) {
                    val message = logger.logBuilder.makeFullLog(level, "[DC_ACTIVATION] - Calling initialization multiple times", null, scopes)
                    logger.sink.write(level, "[DNA]", message)
                }
                it.cancel()
            }

            val task = InitTask(
                context,
                dravozaDCKey.orEmpty(),
                backendUrl,
                libLoader,
                { listener(it) }
            )

            initTask.set(task)
        }
    }

    private fun isKitkatOrLess(): Boolean = false
}
