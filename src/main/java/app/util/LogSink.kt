package app.util

/**
 * Where a log line goes: its tag, its android.util.Log priority, the error if any and the message,
 * built only when the sink writes it.
 */
interface LogSink {
    fun log(tag: String, priority: Int, exception: Throwable?, message: () -> String)
}
