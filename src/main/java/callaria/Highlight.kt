/*
 * Pairs a text span with data handed to its click callback.
 */
package callaria

data class Highlight(
    val text: String,
    val data: String,
    val onClick: (data: String) -> Unit
)
