/*
 * Holds one reusable lazy-list item lambda whose only work is calling showLoadingItem.
 */
package app.template

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val contentLambda: @Composable LazyItemScope.() -> Unit =
        {
            showLoadingItem()
        }
}
