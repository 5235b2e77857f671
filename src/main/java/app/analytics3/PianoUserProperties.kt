/*
 * Holds the user values that PageDisplayEvent merges into page maps.
 */
package app.analytics3

data class PianoUserContextualProperties(
    val site: Int,
    val userId: String?,
    val visitorLoginStatus: String,
) {
}
