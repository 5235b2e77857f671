/*
 * Click callback that passes an empty string to writeQuery for query.
 */
package searchbar

import androidx.compose.runtime.MutableState

class ClearTextAction(
    private val query: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        writeQuery(query, "")
    }
}
