/*
 * Sets the Piano privacy mode from the stored mode and a consent state. A stored OPTOUT is written
 * back and outranks any consent. Otherwise ENABLED consent maps to OPTIN and any other consent
 * maps to EXEMPT.
 */
package consent.usecase

import consent.model.ConsentState
import tracking.piano.ConsentMode
import tracking.piano.PianoRepository

class SetPrivacyModeUseCase(private val trackingPianoRepository: PianoRepository) {
    /**
     * The current mode is read first, so an existing opt-out is kept even when consent is ENABLED.
     */
    suspend fun setPrivacyMode(consent: ConsentState) {
        when (trackingPianoRepository.getPrivacyMode()) {
            ConsentMode.OPTOUT -> trackingPianoRepository.setPrivacyMode(ConsentMode.OPTOUT)
            // Consider consent state
            else -> applyPrivacyMode(false, consent)
        }
    }

    /**
     * Apply privacy mode to Piano.
     */
    fun applyPrivacyMode(isOptOut: Boolean, consent: ConsentState) {
        // Branch order gives isOptOut priority: isOptOut true with ENABLED consent still yields
        // OPTOUT.
        val privacyMode = when {
            isOptOut -> ConsentMode.OPTOUT
            consent == ConsentState.ENABLED -> ConsentMode.OPTIN
            else -> ConsentMode.EXEMPT
        }
        trackingPianoRepository.setPrivacyMode(privacyMode)
    }
}
