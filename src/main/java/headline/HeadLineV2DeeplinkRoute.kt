/*
 * Immutable value pairing an optional ShortsLauncher with an optional taxonomy launcher string;
 * either may be null.
 */
package headline

data class HeadLineV2DeeplinkRoute(
    val shortsLauncher: ShortsLauncher?,
    val taxonomyLauncher: String?
)
