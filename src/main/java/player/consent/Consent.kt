package player.consent

/**
 * The user's consent as the video player needs it: the ad session parameters (TCF string and
 * opt-in) and one state per measurement vendor. Built by app.consent.ConsentVideoFactory.
 */
data class Consent(
    val sessionParams: SessionParams,
    val pianoConsent: ConsentState,
    val estatConsent: ConsentState,
    val nielsenConsent: ConsentState,
    val valnoraConsent: ConsentState,
) {
    enum class ConsentState { ENABLED, DISABLED, EXEMPTED }

    enum class OptInState { OPT_IN, OPT_OUT }
}
