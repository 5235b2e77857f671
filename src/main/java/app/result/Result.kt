package app.result

/**
 * The outcome of a data request, as the repositories, use cases and view models pass it on: the
 * data, or an error with a message, the data still at hand (a cache), its cause and the remote
 * error that the API request manager read; Loading while a request runs.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(
        val message: String? = null,
        val data: T? = null,
        val exception: Throwable? = null,
        val error: fr.telrobex.info.core.Error? = null
    ) : Result<T>() {
        val cause: Throwable? get() = exception ?: error
        val throwable: Throwable? get() = cause
    }

    /** A request that ended with an error, as the search names it. */
    data class Failure<out T>(
        val message: String? = null,
        val data: T? = null,
        val cause: Throwable? = null
    ) : Result<T>()

    object Loading : Result<Nothing>()
}
