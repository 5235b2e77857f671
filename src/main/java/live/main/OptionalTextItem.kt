/*
 * Shows MessageErrorView in a lazy item only when text is neither null nor blank.
 */
package live.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class OptionalTextItem(
    private val text: String?
) {
    @Composable
    fun LazyItemScope.renderOptionalText() {
        if (!text.isNullOrBlank()) {
            MessageErrorView()
        }
    }
}
