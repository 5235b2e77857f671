package io.dravoza.dna.core.log

import android.util.Log

/**
 * Builds one log line: level, scopes, the message and the throwable's stack trace.
 */
class LogBuilder {
    fun makeFullLog(logLevel: LogLevel, message: Any, throwable: Throwable?, logScope: Array<out LogScope>): String =
        buildString {
            append(logLevel.spaced.trim().uppercase())
            logScope.forEach { append(" [").append(it.name).append(']') }
            append(' ').append(message)
            if (throwable != null) append('\n').append(Log.getStackTraceString(throwable))
        }
}
