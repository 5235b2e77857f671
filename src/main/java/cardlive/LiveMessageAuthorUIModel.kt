/*
 * Holds an author's display name, company and optional image string.
 */
package cardlive

data class LiveMessageAuthorUIModel(
    val name: String,
    val company: String,
    val image: String?
)
