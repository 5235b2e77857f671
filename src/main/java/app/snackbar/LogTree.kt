package app.snackbar

import app.utils2.Logger
import ik.g_2
import s90.a_2

/**
 * Maps each Logger level to a_2; error and errorWithException also pass the throwable to
 * g_2.a().d.
 */
class LogTree : Logger.LogDelegate {

    override fun debug(message: String?) {
        a_2.a(message)
    }

    override fun debugWithTag(tag: String?, message: String?) {
        a_2.a("%s %s", tag, message)
    }

    override fun error(tag: String, message: String?, t: Throwable) {
        a_2.b(tag + message + t)
        g_2.a().d(t)
    }

    override fun errorWithException(tag: String, message: String?, e: Exception) {
        a_2.b(tag + message + e)
        g_2.a().d(e)
    }

    /**
     * Passes only the exception message, not the exception itself.
     */
    override fun exception(tag: String, e: Exception) {
        a_2.k("%s %s", tag, e.message)
    }

    override fun warn(tag: String, message: String?) {
        a_2.b("%s %s", tag, message)
    }

    override fun info(tag: String, message: String?) {
        a_2.f("%s %s", tag, message)
    }
}
