package consent.model

/** A vendor's consent as the consent platform gives it. */
enum class ConsentState { ENABLED, DISABLED, EXEMPTED }
