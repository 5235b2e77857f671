package lazylayout

import androidx.compose.runtime.Composable
import lazylayout.c_2
import lazylayout.o_2
import lazylayout.q_2

interface LazyListScope {
    /**
     * contentType defaults to null for every index; key and size are optional.
     */
    fun items(
        count: Int,
        key: Function1<Int, Any>? = null,
        size: Function2<q_2, Int, c_2>? = null,
        contentType: Function1<Int, Any?> = { null },
        itemContent: @Composable o_2.(index: Int) -> Unit
    )
}
