package player.consent

/**
 * What the ad servers are told of the user's consent: the IAB TCF string and the opt-in state.
 */
data class SessionParams(
    val consentString: String,
    val status: Consent.OptInState,
)
