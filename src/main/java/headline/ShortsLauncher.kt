/*
 * Carries a short-video id and whether it may be opened; either may be null.
 */
package headline

data class ShortsLauncher(
    val videoId: String?,
    val canOpen: Boolean?
)
