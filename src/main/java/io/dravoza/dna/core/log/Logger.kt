/*
 * A process-wide logger. Every overload ends in the inline log(), which drops the call when
 * shouldLog rejects the level, and otherwise builds the text with logBuilder and writes it to sink
 * under TAG. Inline lambdas mean a message is built only when its level passes. LOG_LEVEL and sink
 * are mutable globals read on each call.
 */
package io.dravoza.dna.core.log

/**
 * Logger writes messages above the configured level to the current sink.
 */
object Logger {
    const val TAG = "[DNA]"
    /**
     * With the default, only levels whose level number is at most ERROR's pass shouldLog.
     */
    var LOG_LEVEL = LogLevel.ERROR
    val logBuilder: LogBuilder = LogBuilder()
    /**
     * The default wraps ConsoleLogSink in ChunkedSink, so long messages reach the console as
     * tagged pieces.
     */
    var sink: LogSink = ChunkedSink()

    inline fun log(
        logLevel: LogLevel,
        block: () -> Any,
        logThrowable: Throwable?,
        logScope: Array<out LogScope>) {
        // The filter runs before block(), so a rejected message's lambda is never evaluated.
        if (!shouldLog(logLevel)) return
        val message = logBuilder.makeFullLog(logLevel, block(), logThrowable, logScope)
        sink.write(logLevel, TAG, message)
    }


    inline fun log(logLevel: LogLevel, vararg logScope: LogScope, block: () -> Any) {
        log(logLevel, block, null, logScope)
    }

    inline fun d(vararg logScope: LogScope, block: () -> String) {
        log(LogLevel.DEBUG, block, null, logScope)
    }

    inline fun w(logThrowable: Throwable?, vararg logScope: LogScope, block: () -> String) {
        log(LogLevel.WARNING, block, logThrowable, logScope)
    }

    /**
     * Unlike the lambda overloads, these take a ready-made String, so the message is always built
     * even when the level is filtered out.
     */
    fun debug(logScope: LogScope, message: String) {
        log(LogLevel.DEBUG, { message }, null, arrayOf(logScope))
    }

    fun info(message: String) {
        log(LogLevel.INFO, { message }, null, emptyArray())
    }

    inline fun debug(block: () -> String, vararg logScope: LogScope) {
        log(LogLevel.DEBUG, block, null, logScope)
    }

    inline fun debug(block: () -> String, logThrowable: Throwable?, vararg logScope: LogScope) {
        log(LogLevel.DEBUG, block, logThrowable, logScope)
    }

    inline fun info(block: () -> String, vararg logScope: LogScope) {
        log(LogLevel.INFO, block, null, logScope)
    }

    inline fun info(block: () -> String, logThrowable: Throwable?, vararg logScope: LogScope) {
        log(LogLevel.INFO, block, logThrowable, logScope)
    }

    inline fun warn(block: () -> String, vararg logScope: LogScope) {
        log(LogLevel.WARNING, block, null, logScope)
    }

    inline fun warn(block: () -> String, logThrowable: Throwable?, vararg logScope: LogScope) {
        log(LogLevel.WARNING, block, logThrowable, logScope)
    }

    inline fun error(block: () -> String, vararg logScope: LogScope) {
        log(LogLevel.ERROR, block, null, logScope)
    }

    inline fun error(block: () -> String, logThrowable: Throwable?, vararg logScope: LogScope) {
        log(LogLevel.ERROR, block, logThrowable, logScope)
    }

    /**
     * A null throwable logs nothing and returns null; otherwise a fixed prefix plus the throwable
     * is logged and Unit is returned.
     */
    fun error(logThrowable: Throwable?, vararg logScope: LogScope): Unit? =
        logThrowable?.run {
            log(LogLevel.ERROR, { "ERROR ->>>> " }, this, logScope)
        }

    fun warn(logThrowable: Throwable?, vararg logScope: LogScope): Unit? =
        logThrowable?.run {
            log(LogLevel.WARNING, { "WARN ->>>> " }, this, logScope)
        }


    fun shouldLog(logLevel: LogLevel): Boolean {
        // A smaller or equal level number passes: a message logs only if its level's number is at
        // most the number of the configured LOG_LEVEL.
        return logLevel.level <= this.LOG_LEVEL.level
    }
}
