/*
 * Pairs an integer id with a domain string as one immutable value.
 */
package tracking

data class TrackingConfig(
    val id: Int,
    val domain: String,
)
