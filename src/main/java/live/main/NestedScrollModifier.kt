/*
 * Modifier transform that returns a nested-scroll modifier bound to the given connection and
 * passes a null dispatcher.
 */
package live.main

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll

class NestedScrollModifier(
    private val connection: NestedScrollConnection
) : (Modifier) -> Modifier {
    override fun invoke(it: Modifier): Modifier =
        Modifier.nestedScroll(
            connection = connection,
            dispatcher = null
        )
}
