/*
 * Keyboard search-key handler that passes the query, read through readQuery, to onSearch.
 */
package searchbar

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class SearchValueSink(
    private val onSearch: ((String) -> Unit)?,
    private val query: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // With no onSearch, pressing the search key has no effect.
        if (onSearch != null) {
            onSearch.invoke(
                readQuery(query)
            )
        }
    }
}
