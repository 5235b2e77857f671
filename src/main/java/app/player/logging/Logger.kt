/*
 * Forwards the player's log calls to android.util.Log at four levels: debug, info, warning and
 * error. The names at one level reach the same call (log, d and debug; w, warn and warning; e,
 * error and logError). @JvmStatic lets Java callers use them as static methods.
 */
package app.player.logging

import android.util.Log

/**
 * The video player's log, written to Android's Log under the caller's tag.
 */
object Logger {

    @JvmStatic
    fun log(tag: String?, message: String?) {
        // A null message is logged as an empty string, as in every method here; the tag is passed
        // on as given.
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun warn(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.w(tag, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun w(tag: String?, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    fun warning(tag: String?, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    /**
     * Logs the throwable's own message, which is empty when it has none, with its stack trace.
     */
    @JvmStatic
    fun exception(tag: String?, throwable: Throwable) = error(tag, throwable.message, throwable)
}
