package app.analytics3

/**
 * Some events from Piano have a top-level name, with more specific properties embedded beneath.
 */
sealed class TrackingEvent2(
    val eventName: String,
) {
    /**
     * Always empty, as is the default toMap result.
     */
    val properties: Map<String, Any> = mapOf()

    open fun toMap(): Map<String, Any> = mapOf()
}
