/*
 * Builds a player exception whose message comes from the error code's format string and arguments,
 * and which gathers detail lines for display. Details start with the constructor's extra strings,
 * and the init block then appends cause messages picked by error code. The getters read flags and
 * codes from the error, except that errorInfo supplies the numeric code when set.
 */
package fr.telrobex.player.core.exception

import app.player.util.NetworkStatus
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.player.error.ErrorCode
import app.player.error.ErrorInfo
import java.io.PrintWriter
import java.io.StringWriter

class FtvPlayerException(error: ErrorCode, args: Array<out Any?>?, cause: Throwable?, vararg extraDetails: String) : Exception(String.format(error.format, *(args ?: emptyArray())), cause) {
    var errorInfo: ErrorInfo? = null
    var error: ErrorCode? = error
    var details: List<String?>? = extraDetails.toList()


    val isRecoverable: Boolean
        get() = error?.recoverable ?: false

    val errorCode: Int
        get() = if (null != errorInfo) errorInfo!!.code() else error?.code ?: 0

    val detailsText: String?
        get() = details?.joinToString("\n")

    val stackTraceText: String?
        get() {
            if (null != cause) {
                val sw = StringWriter()
                cause!!.printStackTrace(PrintWriter(sw))
                return "\n$sw"
            }
            return null
        }

    init {
        // Runs after details is initialised, so cause messages land after the extra details.
        addErrorDetails(cause, error.code)
    }

    constructor(error: ErrorCode, args: Array<out Any?>?, vararg extraDetails: String) : this(error, args ?: emptyArray(), null, *extraDetails)

    fun addCauseMessages(cause: Throwable?) {
        var next = cause
        while (null != next) {
            // Null or empty messages are skipped at each level of the chain.
            if (null != next.message && 0 < next.message!!.length) {
                addDetails(next.message!!)
            }
            next = next.cause
        }
    }

    fun addErrorDetails(cause: Throwable?, errorType: Int) = when {
        NetworkStatus.isNetworkAccessError(errorType) -> addDetails(cause?.message)
        NetworkStatus.isHttpDataSourceError(errorType) -> addDetails(unwrapCause(cause)?.message)
        else -> addCauseMessages(cause)
    }

    fun addDetails(vararg items: String?) {
        // Builds a new list instead of mutating the old one, and a null details list is treated as
        // empty.
        details = (details ?: emptyList()) + items.toList()
    }

    /**
     * Walks down to the first [HttpDataSource.HttpDataSourceException] (or the deepest cause)
     * and returns its cause when it has one.
     */
    private fun unwrapCause(cause: Throwable?): Throwable? {
        var current = cause
        // E.g. A caused by B (an HttpDataSourceException) caused by C returns C; a chain with no
        // such exception ends at its deepest cause and returns that one.
        while (current !is HttpDataSource.HttpDataSourceException && current?.cause != null) {
            current = current.cause
        }
        return current?.cause ?: current
    }

    val shouldDisplay: Boolean
        get() = error?.display ?: true

    val isReportable: Boolean
        get() = error?.reportable ?: false


    companion object

}
