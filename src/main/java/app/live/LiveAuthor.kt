package app.live

/**
 * The author of a live post: name, role and avatar URL, as the live API's author maps to it.
 */
data class LiveAuthor(
    val name: String,
    val role: String,
    val avatar: String
)
