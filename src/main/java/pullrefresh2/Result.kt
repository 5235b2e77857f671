/*
 * Models one step of a load: loading, a success that carries data, or an error that carries its
 * Throwable and an optional message.
 */
package pullrefresh2

/**
 * Declared with out R, so LoadingResult and ErrorResult, typed Result<Nothing>, fit any Result<T>.
 */
sealed class Result<out R> {

    object LoadingResult : Result<Nothing>()

    // Success
    data class SuccessResult<out T>(val data: T) : Result<T>() {
        override fun toString(): String = "Success(data=$data)"
    }

    // Error
    data class ErrorResult(val exception: Throwable, val message: String? = null) :
        Result<Nothing>() {
        override fun toString(): String = "Error(exception=$exception, message=$message)"
    }

    // Functions
    override fun toString(): String {
        return when (this) {
            is SuccessResult<*> -> "Success[data=$data]"
            is ErrorResult -> "Error[exception=$exception]"
            LoadingResult -> "Loading"
        }
    }
}
