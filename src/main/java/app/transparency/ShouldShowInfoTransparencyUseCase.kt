package app.transparency

import app.data.repository.FirebaseRemoteConfigRepository

/**
 * Whether My Space shows the information transparency charter, as the remote configuration says.
 */
class ShouldShowInfoTransparencyUseCase(
    private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
) {

    operator fun invoke(): Boolean = firebaseRemoteConfigRepository.isInfoTransparencyEnabled
}
