package app.analytics3

/**
 * Identifier and domain used to configure tracking.
 */
internal data class TrackingConfig(
    val id: Int,
    val domain: String,
)
