/*
 * Reports opt-out only when the Piano repository's current privacy mode is OPTOUT; OPTIN or EXEMPT
 * return false.
 */
package consent.usecase

import tracking.piano.ConsentMode
import tracking.piano.PianoRepository

class GetOptOutStatusUseCase(
    private val trackingPianoRepository: PianoRepository
) {
    suspend fun isOptedOut(): Boolean {
        return trackingPianoRepository.getPrivacyMode() == ConsentMode.OPTOUT
    }
}
