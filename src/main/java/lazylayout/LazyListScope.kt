/*
 * Declares one items function that adds count grid items, with an optional key and span for each
 * index, a content type that defaults to null, and composable content that receives each index.
 */
package lazylayout

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

interface LazyListScope {
    fun items(
        count: Int,
        key: Function1<Int, Any>? = null,
        size: Function2<LazyGridItemSpanScope, Int, GridItemSpan>? = null,
        contentType: Function1<Int, Any?> = { null },
        itemContent: @Composable LazyGridItemScope.(index: Int) -> Unit
    )
}
