/*
 * Reads the Radio V2 flag from remote config and wraps it in a Result. Cancellation is rethrown so
 * coroutines stop, and any other error is logged and becomes success(false).
 */
package app.radio.usecase

import app.data.repository.FirebaseRemoteConfigRepository
import app.utils2.Logger
import java.util.concurrent.CancellationException

class ShouldShowRadioV2UseCase(
    private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
) {

    suspend operator fun invoke(): Result<Boolean> {
        return try {
            val isHide =
                firebaseRemoteConfigRepository.isRadioV2Enabled()
            Result.success(isHide)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A failure while logging is returned as a failed result
            runCatching {
                Logger.instance.warn(
                    ShouldShowRadioV2UseCase::class.java.simpleName,
                    "Failed to retrieve Radio V2 remote config ${e.message}"
                )
                false
            }.onFailure { if (it is CancellationException) throw it }
        }
    }
}
