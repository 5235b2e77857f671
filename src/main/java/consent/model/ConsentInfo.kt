package consent.model

/** The consent platform's state, as ConsentManager.getState publishes it. */
enum class ConsentInfo { NOT_READY, READY, ERROR }
