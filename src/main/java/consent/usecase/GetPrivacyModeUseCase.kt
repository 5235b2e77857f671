/*
 * Returns the Piano repository's current privacy mode unchanged, for callers that need the full
 * ConsentMode rather than a flag.
 */
package consent.usecase

import tracking.piano.ConsentMode
import tracking.piano.PianoRepository

class GetPrivacyModeUseCase(
    private val trackingPianoRepository: PianoRepository
) {
    suspend fun getPrivacyMode(): ConsentMode {
        return trackingPianoRepository.getPrivacyMode()
    }
}
