package tracking.piano

/** Piano's privacy mode; UNKNOWN when the SDK gives none that is known. */
enum class ConsentMode { EXEMPT, OPTIN, OPTOUT, UNKNOWN }
