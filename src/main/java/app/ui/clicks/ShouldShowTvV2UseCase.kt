package app.ui.clicks

import app.data.repository.FirebaseRemoteConfigRepository
import app.utils2.Logger
import java.util.concurrent.CancellationException

/**
 * Whether the TV tab shows its V2 screen, as the remote configuration says; false when it can't
 * be read.
 */
class ShouldShowTvV2UseCase(
    private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
) {

    suspend operator fun invoke(): Result<Boolean> {
        return try {
            Result.success(firebaseRemoteConfigRepository.isTvV2Enabled())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.instance.warn(
                ShouldShowTvV2UseCase::class.java.simpleName,
                "Failed to retrieve TV V2 remote config ${e.message}"
            )
            Result.success(false)
        }
    }
}
