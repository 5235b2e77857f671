/*
 * Lazy list item that shows MessageErrorView unless text is null, empty or only whitespace.
 */
package live.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class OptionalTextRow(
    private val text: String?
) {
    @Composable
    fun LazyItemScope.renderOptionalText() {
        if (!text.isNullOrBlank()) {
            MessageErrorView()
        }
    }
}
