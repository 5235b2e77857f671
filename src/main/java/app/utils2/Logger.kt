package app.utils2

import android.util.Log

/**
 * The app's log. Messages go to the [LogDelegate] that the application plants (see
 * app.snackbar.LogTree), or to logcat while none is planted.
 */
object Logger {

    /**
     * Receives every message; the application sets one at its start.
     */
    interface LogDelegate {
        fun debug(message: String?)
        fun debugWithTag(tag: String?, message: String?)
        fun error(tag: String, message: String?, t: Throwable)
        fun errorWithException(tag: String, message: String?, e: Exception)
        fun exception(tag: String, e: Exception)
        fun warn(tag: String, message: String?)
        fun info(tag: String, message: String?)
    }

    /**
     * Java callers reach the logger through this field as through [INSTANCE].
     */
    @JvmField
    val instance: Logger = this

    @JvmStatic
    var delegate: LogDelegate? = null

    @JvmStatic
    fun debug(message: String?) {
        delegate?.debug(message) ?: Log.d("Logger", message.orEmpty())
    }

    @JvmStatic
    fun debug(tag: String, message: String?) = debugWithTag(tag, message)

    @JvmStatic
    fun debugWithTag(tag: String?, message: String?) {
        delegate?.debugWithTag(tag, message) ?: Log.d(tag, message.orEmpty())
    }

    /**
     * Written as given, with no tag prefix added by a delegate.
     */
    @JvmStatic
    fun debugRaw(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        delegate?.info(tag, message) ?: Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        delegate?.warn(tag, message) ?: Log.w(tag, message.orEmpty())
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        Log.e(tag, message.orEmpty())
    }

    @JvmStatic
    fun error(tag: String, message: String?, t: Throwable) {
        delegate?.error(tag, message, t) ?: Log.e(tag, message.orEmpty(), t)
    }

    @JvmStatic
    fun errorWithThrowable(tag: String, message: String?, t: Throwable) = error(tag, message, t)

    @JvmStatic
    fun errorWithException(tag: String, message: String?, e: Exception) {
        delegate?.errorWithException(tag, message, e) ?: Log.e(tag, message.orEmpty(), e)
    }

    @JvmStatic
    fun logException(tag: String, e: Exception) {
        delegate?.exception(tag, e) ?: Log.w(tag, e.message.orEmpty())
    }
}
