/*
 * Reports whether the home filter is enabled in remote config and wraps the answer in a Result.
 */
package usecases.home

import app.data.repository.FirebaseRemoteConfigRepository
import app.utils2.Logger
import kotlin.coroutines.cancellation.CancellationException

class ShouldShowHomeFilterUseCase(private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository)  {

    suspend operator fun invoke(): Result<Boolean> = runCatching {
        firebaseRemoteConfigRepository.isHomeFilterEnabled()
    }.fold(
        onSuccess = {
            Result.success(it)
        },
        onFailure = { error ->
            if (error is CancellationException) throw error

            runCatching {
                // Cancellation is rethrown so that coroutine cancellation goes on up. Any other
                // error is logged and becomes success(false). If the logging itself throws, that
                // failure is returned instead.
                Logger.warn(
                    ShouldShowHomeFilterUseCase::class.java.simpleName,
                    "Failed to retrieve Home Filter remote config ${error.message}"
                )
                false
            }.onFailure {
                if (it is CancellationException) throw it
            }
        }
    )
}
