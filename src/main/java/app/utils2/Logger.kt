package app.utils2

import android.util.Log

/**
 * The app's log. Messages go to the [LogDelegate] that the application plants (see
 * app.snackbar.LogTree), or to logcat while none is planted. Callers use it directly or through
 * instance.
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
        delegate?.debug(message) ?: Log.d("Logger", message.toString())
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) = debugWithTag(tag, message)

    @JvmStatic
    fun debugWithTag(tag: String?, message: String?) {
        delegate?.debugWithTag(tag, message) ?: Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logDebugWithTag(tag: String?, message: String?) = debugWithTag(tag, message)

    /**
     * Written as given, with no tag prefix added by a delegate.
     */
    @JvmStatic
    fun debugRaw(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        delegate?.info(tag.toString(), message) ?: Log.i(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        delegate?.warn(tag.toString(), message) ?: Log.w(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?, t: Throwable) {
        delegate?.error(tag.toString(), message, t) ?: Log.e(tag, message.toString(), t)
    }

    @JvmStatic
    fun errorWithThrowable(tag: String?, message: String?, throwable: Throwable?) {
        if (throwable == null) error(tag, message) else error(tag, message, throwable)
    }

    @JvmStatic
    fun errorWithException(tag: String?, message: String?, e: Exception) {
        delegate?.errorWithException(tag.toString(), message, e) ?: Log.e(tag, message.toString(), e)
    }

    @JvmStatic
    fun logException(tag: String?, e: Exception) {
        delegate?.exception(tag.toString(), e) ?: Log.w(tag, e.message.toString())
    }
}
