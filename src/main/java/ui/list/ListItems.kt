/*
 * Stacks one ListItem per entry in a Column and reports taps by the entry's index.
 */
package ui.list

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ListItems(
    modifier: Modifier = Modifier,
    data: List<ListItemData>,
    onItemClick: ((index: Int) -> Unit)? = null,
) {
    Column(modifier = modifier) {
        // Every row gets a non-null lambda, so rows stay enabled even when onItemClick is null. In
        // that case a tap does nothing.
        data.forEachIndexed { index, item ->
            ListItem(data = item, onClick = { onItemClick?.invoke(index) })
        }
    }
}
