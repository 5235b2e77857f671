/*
 * Holds a success value or a Failure wrapper in one untyped field; the retry loops read isSuccess,
 * shouldRetry and exceptionOrNull to decide whether to return or to wait and call again.
 */
package io.dravoza.dna.core.http.circuitbreaker

import java.io.IOException

class ExecutionResult<out T> constructor(private val value: Any?) {

  public open class Failure @PublishedApi internal constructor(
    @JvmField public val exception: Throwable
  ) {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
  }

  internal val isSuccess: Boolean get() = value !is Failure
  internal val isFailure: Boolean get() = value is Failure

  internal fun exceptionOrNull(): Throwable? =
    when (value) {
      is Failure -> value.exception
      else -> null
    }

  @Suppress("UNCHECKED_CAST")
  internal val orNull: T?
    get() = when {
      // A success holding null also returns null, so null alone does not mean failure.
      isFailure -> null
      else -> value as T
    }

  internal fun throwOnFailure() {
    if (value is Failure) throw value.exception
  }

  internal val shouldRetry: Boolean
    get() = when {
      // Retryable only when the failure is a BackendRequestException subclass or an IOException;
      // other exceptions, such as ones thrown by the response block, end the loop.
      value is Failure && (value.exception is BackendRequestException || value.exception is IOException) -> true
      else -> false
    }

  internal val shouldNotRetry: Boolean get() = !shouldRetry

  @Suppress("UNCHECKED_CAST")
  internal fun getOrThrow(): T {
    throwOnFailure()
    return value as T
  }

  companion object {
    fun <T> success(value: T): ExecutionResult<T> =
      ExecutionResult(value)

    fun <T> failure(exception: Throwable): ExecutionResult<T> =
      ExecutionResult(Failure(exception))
  }
}
