package consent.model

import k20.VisitorModeLogin

/** A vendor's consent as the consent platform gives it. */
enum class ConsentState { ENABLED, DISABLED, EXEMPTED }

/** The consent as the login module's visitor mode. */
fun ConsentState.toLoginConsent(): VisitorModeLogin = when (this) {
    ConsentState.ENABLED -> VisitorModeLogin.OPT_IN
    ConsentState.DISABLED -> VisitorModeLogin.OPT_OUT
    ConsentState.EXEMPTED -> VisitorModeLogin.EXEMPTED
}
