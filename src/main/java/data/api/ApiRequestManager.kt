/*
 * Runs a suspending request, checks its HTTP status and turns the outcome into a Result, so
 * callers never get an exception other than cancellation. execute forwards to executeCall, which
 * calls the request, rejects a Retrofit Response whose status is outside the success range, and
 * wraps the transformed value in Result.Success. Each failure becomes a Result.Error whose Error
 * carries the service name. HTTP failures go through buildHttpErrorResult, which reads the error
 * body. Other failures go through buildErrorResult, which attaches the original throwable.
 */
package data.api

import app.resources5.ErrorResponse
import app.resources5.NetworkError
import app.resources5.RemoteErrorType
import app.resources5.StatusCode
import com.google.gson.Gson
import com.google.gson.JsonParseException
import fr.telrobex.info.core.Error
import app.result.Result
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class ApiRequestManager(private val gson: Gson) {

    suspend fun <R, T> execute(service: String, call: suspend () -> R, transform: (R) -> T): Result<T> {
        return executeCall(service, call, transform)
    }

    private suspend fun <R, T> executeCall(service: String, call: suspend () -> R, transform: (R) -> T): Result<T> {
        return try {
            val response = call()

            // HTTP check
            if (response is Response<*>) {
                val code = response.code()
                // The range is inclusive at both ends, so a 304 passes as success while a 404 is
                // thrown and handled by the HttpException branch below.
                if (code !in StatusCode.CODE_200.code..StatusCode.CODE_399.code) {
                    throw HttpException(response)
                }
            }

            // transform runs inside the try, so a parse exception it throws is mapped to an error
            // like one from the call itself.
            Result.Success(transform(response))

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of reporting it as a
            // failed request.
            throw e
        } catch (e: HttpException) {
            buildHttpErrorResult(e, service)
        } catch (e: Error) {
            // An Error thrown by the call or transform keeps all its fields, and only service is
            // replaced.
            Result.Error(error = e.copy(service = service))
        } catch (e: SocketTimeoutException) {
            buildErrorResult(e, service, NetworkError.NETWORK_TIMEOUT_ERROR)
        } catch (e: JsonParseException) {
            buildErrorResult(e, service, NetworkError.JSON_ERROR)
        } catch (e: IllegalArgumentException) {
            buildErrorResult(e, service, NetworkError.JSON_ERROR)
        } catch (e: Exception) {
            // Fallback: prova a tirar fuori una Error annidata come causa
            (e.cause as? Error)?.let { return Result.Error(error = it.copy(service = service)) }
            // Catch clauses are tried in order, so this branch only sees exceptions not matched
            // above.
            buildErrorResult(e, service, NetworkError.UNKNOWN_ERROR)
        }
    }

    private fun <T> buildHttpErrorResult(exception: HttpException, service: String): Result.Error<T> {
        // This is null when the exception has no response, and then the when below falls through
        // to HTTP_STATUS_ERROR.
        val code = exception.response()?.code()

        val errorType = when {
            code == StatusCode.CODE_400.code -> NetworkError.HTTP_STATUS_ERROR
            code == StatusCode.CODE_401.code -> NetworkError.AUTHORIZATION_EXCEPTION
            code == StatusCode.CODE_404.code -> NetworkError.HTTP_STATUS_NOT_FOUND
            code == StatusCode.CODE_503.code -> NetworkError.SERVER_UNAVAILABLE
            // 503 is tested before the 500..599 range, so it maps to SERVER_UNAVAILABLE, while 502
            // maps to SERVER_ERROR and 403 to HTTP_STATUS_ERROR.
            code in StatusCode.CODE_500.code..StatusCode.CODE_599.code -> NetworkError.SERVER_ERROR
            else -> NetworkError.HTTP_STATUS_ERROR
        }

        // Prova parsing JSON; se non riesce lascia campi vuoti
        val errorResponse = try {
            gson.fromJson(
                exception.response()?.errorBody()?.string(),
                ErrorResponse::class.java
            )
        } catch (ignored: Throwable) {
            // Any parse failure leaves errorResponse null, so the defaults below apply instead of
            // a second exception.
            null
        }

        // The label prefers the body's detail over the enum name, and key and title default to
        // empty strings. With no response, code becomes the text "null".
        val error = Error(
            code = exception.response()?.code().toString(),
            exceptionType = RemoteErrorType(errorType),
            label = errorResponse?.detail ?: errorType.name,
            service = service,
            key = errorResponse?.key ?: "",
            title = errorResponse?.title ?: ""
        )

        return Result.Error(error = error)
    }

    private fun <T> buildErrorResult(cause: Exception, service: String, errorType: NetworkError): Result.Error<T> {
        // This path also prints the stack trace, unlike the HTTP path.
        cause.printStackTrace()

        val coreErrorType = RemoteErrorType(errorType)
        val error = Error(
            exceptionType = coreErrorType,
            label = (errorType.name),
            service = service,
            throwable = cause
        )
        return Result.Error(error = error)
    }
}
