/*
 * Collects SDK errors, counts them by kind, logs and forwards non-I/O ones to an ErrorFunnel, and
 * reports the counts in stats analytics. error and execute filter out cancellations and pass the
 * rest to processException. That method sends I/O failures, including those wrapped in a
 * DnaException, to processIOException, which only counts them. Messages given to jsError have
 * their own counter. appendStatsAnalytics reads each counter and resets it to zero, so each
 * payload holds the counts since the previous one.
 */
package io.dravoza.dna.core.error

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.getAndReset
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.increment

import java.io.EOFException
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.net.ssl.SSLException

import org.json.JSONObject

/**
 * errorFunnel can be replaced after construction; by default it discards everything.
 */
internal class ErrorAggregator(
    internal var errorFunnel: ErrorFunnel = DefaultErrorFunnel()
) : AnalyticsReporter {

    internal val jsErrorCount = AtomicInteger(0)
    internal val runtimeErrorCount = AtomicInteger(0)

    internal val ioErrorCount = AtomicInteger(0)
    internal val socketErrorCount = AtomicInteger(0)
    internal val protocolErrorCount = AtomicInteger(0)
    internal val dnsErrorCount = AtomicInteger(0)
    internal val invalidContentErrorCount = AtomicInteger(0)
    internal val timeoutErrorCount = AtomicInteger(0)
    internal val sslErrorCount = AtomicInteger(0)

    /**
     * Starts at the configured default and can be switched at runtime through setEnableJsFunnel.
     * It only decides whether jsError funnels, never whether it counts or logs.
     */
    private val enableJsFunnel = AtomicBoolean(Configurations.ERROR_FUNNEL_ENABLE_JS.defaultValue)

    private fun processException(e: Throwable) {
        if (e is DnaException) {
            // A DnaException whose direct cause is an IOException is counted as that I/O error and
            // is neither logged nor funnelled.
            if (e.cause is IOException) {
                processIOException(e.cause as IOException)
            } else {
                val scopes = arrayOf(LogScope.MISC)
                val level = LogLevel.ERROR
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(level, e.message ?: e.toString(), e, scopes)
                    Logger.sink.write(level, "[DNA]", log)
                }
                runtimeErrorCount.increment()
                errorFunnel.sendDnaException(e)
            }
        } else if (e is IOException) {
            processIOException(e)
        } else {
            val scopes = arrayOf(LogScope.MISC)
            val level = LogLevel.ERROR
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(level, e.message ?: e.toString(), e, scopes)
                Logger.sink.write(level, "[DNA]", log)
            }
            runtimeErrorCount.increment()
            errorFunnel.sendException(e)
        }
    }

    private fun processIOException(e: IOException) {
        when (e) {
            is SocketException -> socketErrorCount.increment()
            is SocketTimeoutException -> timeoutErrorCount.increment()
            is UnknownHostException -> dnsErrorCount.increment()
            is SSLException -> sslErrorCount.increment()
            is ProtocolException -> protocolErrorCount.increment()
            else -> when {
                // Only an EOFException as the cause counts as invalid content; an EOFException
                // thrown directly is counted in ioErrorCount.
                e.cause is EOFException -> invalidContentErrorCount.increment()
                else -> ioErrorCount.increment()
            }
        }
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // getAndReset makes each count cover one interval: after three socket timeouts, one call
        // writes timeoutErrorCount 3 and the next writes 0 unless more timeouts occur.
        statsPayload.getOrInsertJSONObject("native", "exceptions").let {
            it.put("jsErrorCount", jsErrorCount.getAndReset())
            it.put("runtimeErrorCount", runtimeErrorCount.getAndReset())
            it.getOrInsertJSONObject("network").let {
                it.put("socketErrorCount", socketErrorCount.getAndReset())
                it.put("protocolErrorCount", protocolErrorCount.getAndReset())
                it.put("sslErrorCount", sslErrorCount.getAndReset())
                it.put("timeoutErrorCount", timeoutErrorCount.getAndReset())
                it.put("dnsErrorCount", dnsErrorCount.getAndReset())
                it.put("invalidContentErrorCount", invalidContentErrorCount.getAndReset())
                it.put("ioErrorCount", ioErrorCount.getAndReset())
            }
        }
    }

    /**
     * Counts and funnels the error.
     * A [CancellationException], or an error caused by one, is ignored.
     */
    fun error(throwable: Throwable) {
        // Only the throwable and its direct cause are checked. If execute's errorBlock wraps a
        // CancellationException as the cause of a DnaException, the error is still dropped,
        // because the wrapper's cause is the cancellation.
        if (throwable !is CancellationException && throwable.cause !is CancellationException)
            processException(throwable)
    }

    /**
     * Runs [block] and reports any exception it throws, mapped through [errorBlock].
     */
    fun execute(errorBlock: (e: Exception) -> Exception = { e-> e }, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate. The mapped exception, not the
            // original, is what error filters and counts.
            error(errorBlock(e))
        }
    }

    fun jsError(message: String) {
        jsErrorCount.increment()
        // The message is logged without a stack trace; this exception exists only for logging and
        // funnelling.
        val e = Exception("JSError: $message")
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.ERROR
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, e.message ?: e.toString(), null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        if (enableJsFunnel.get()) {
            errorFunnel.sendException(e)
        }
    }

    fun setEnableJsFunnel(enabled: Boolean) {
        enableJsFunnel.set(enabled)
    }
}
