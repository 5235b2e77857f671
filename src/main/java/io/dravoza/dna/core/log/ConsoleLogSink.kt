package io.dravoza.dna.core.log

import android.util.Log

/**
 * Simple LogSink in charge to write to ADB console output with Android log tags.
 */
class ConsoleLogSink : LogSink {

    override fun write(logLevel: LogLevel, tag: String, message: String) {
        @Suppress("UNUSED_EXPRESSION")
        when (logLevel) {
            LogLevel.ERROR -> Log.e(tag, message)
            LogLevel.WARNING -> Log.w(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.DEBUG -> Log.d(tag, message)
            else -> {
            }
        }
    }
}
