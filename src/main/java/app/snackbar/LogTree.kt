/*
 * Adapts Logger.LogDelegate calls to Timber. The tagged levels format as tag, space, message,
 * while the two error paths join tag, message and throwable with no separator. exception logs only
 * the exception's message at warn level and does not record it to Crashlytics.
 */
package app.snackbar

import app.utils2.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Maps each Logger level to Timber; error and errorWithException also pass the throwable to
 * FirebaseCrashlytics.recordException.
 */
class LogTree : Logger.LogDelegate {

    override fun debug(message: String?) {
        Timber.d(message)
    }

    override fun debugWithTag(tag: String?, message: String?) {
        Timber.d("%s %s", tag, message)
    }

    override fun error(tag: String, message: String?, t: Throwable) {
        // String concatenation writes a null message as the text "null".
        Timber.e(tag + message + t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    override fun errorWithException(tag: String, message: String?, e: Exception) {
        Timber.e(tag + message + e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun exception(tag: String, e: Exception) {
        Timber.w("%s %s", tag, e.message)
    }

    override fun warn(tag: String, message: String?) {
        Timber.w("%s %s", tag, message)
    }

    override fun info(tag: String, message: String?) {
        Timber.i("%s %s", tag, message)
    }
}
