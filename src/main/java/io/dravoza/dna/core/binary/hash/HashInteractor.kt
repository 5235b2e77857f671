package io.dravoza.dna.core.binary.hash

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

@DnaBean
class HashInteractor(
    private val hashHandler: HashHandler,
    private val binaryDataStore: BinaryDataStore,
    private val dnaCoroutineContext: CoroutineContext,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : PanamaInteractor, AnalyticsReporter, AutoCloseable {

    private val supervisor = SupervisorJob()
    private val hashCheckCounter = AtomicInteger(0)
    private val byteHashed = AtomicLong(0)
    private val timeSpentHashing = AtomicLong(0)

    override fun name() = "HashInteractor"

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        with(statsPayload.getOrInsertJSONObject("native", "binaryData", "hash")) {
            put("timeSpentHashing", timeSpentHashing.getAndSet(0))
            put("byteHashed", byteHashed.getAndSet(0))
            put("hashCheckCount", hashCheckCounter.getAndSet(0))
        }
    }

    @JavascriptInterface
    fun forge(binaryDataId: String, byteLength: Int) {
        GlobalScope.launch(dnaCoroutineContext + supervisor + dispatcher) {
            try {
                val binaryData = binaryDataStore.get(binaryDataId)!!

                val t0 = System.currentTimeMillis()

                hashHandler.onHashForged(binaryDataId, byteLength, HashFunction.computeHash(binaryData.chunks, byteLength))

                val duration = System.currentTimeMillis() - t0

                val level = LogLevel.DEBUG
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[HASH] Hash completed -> binaryData:$binaryData duration:$duration",
                        null,
                        arrayOf(LogScope.BINARY, LogScope.JS)
                    )
                    Logger.sink.write(level, "[DNA]", log)
                }

                hashCheckCounter.incrementAndGet()

                byteHashed.addAndGet(byteLength.toLong())

                timeSpentHashing.addAndGet(duration)

            } catch (ex: Exception) {
                val level = LogLevel.DEBUG
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[HASH] Hash failed -> id:$binaryDataId",
                        ex,
                        arrayOf(LogScope.BINARY, LogScope.JS)
                    )
                    Logger.sink.write(level, "[DNA]", log)
                }

                // Report a failed hash to JS with the sentinel value
                hashHandler.onHashForged(binaryDataId, byteLength, Int.MIN_VALUE)

                coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, ex)
            }
        }
    }

    override fun close() = supervisor.cancel()

}
