package app.utils2

import android.util.Log

/** The app's log, over android.util.Log; callers use it directly or through instance. */
object Logger {
    val instance: Logger
        get() = this

    fun debug(message: String?) {
        Log.d("Logger", message.toString())
    }

    fun debugWithTag(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    fun warn(tag: String?, message: String?) {
        Log.w(tag, message.toString())
    }

    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    fun errorWithThrowable(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }
}
