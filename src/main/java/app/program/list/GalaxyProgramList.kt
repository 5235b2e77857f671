/*
 * Renders a full-width lazy list of program rows, one ProgramItem per entry of items, with
 * dividers between rows. When showExtras is set it adds a header and a footer divider and shows a
 * selection highlight. The list keeps the selected index itself, starting at 0, and updates it
 * before reporting each tap to onSelect.
 */
package app.program.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.extensions.conditional
import app.ui.theme.GalaxyTheme

@Composable
fun GalaxyProgramList(
    modifier: Modifier = Modifier,
    showExtras: Boolean = false,
    items: List<ProgramItemData>,
    onSelect: (Int) -> Unit
) {
    // Remembered without a key on items, so the index survives recomposition and is not reset when
    // the list changes.
    var selectedIndex by remember { mutableIntStateOf(0) }
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showExtras) {
            item(content = GalaxyProgramListComposables.headerDivider)
        }
        items.forEachIndexed { index, data ->
            item {
                ProgramItem(
                    showExtras = showExtras,
                    // Selection is only shown when extras are enabled.
                    selected = showExtras && selectedIndex == index,
                    data = data,
                ) {
                    // Updated before the callback, so the highlight moves even if the caller
                    // ignores the tap.
                    selectedIndex = index
                    onSelect(index)
                }
            }
            // Dividers go only between rows: for 3 items they follow indices 0 and 1, giving 2
            // dividers.
            if (index != items.lastIndex) {
                item {
                    HorizontalDivider(
                        modifier = Modifier.conditional(!showExtras) { Modifier.padding(horizontal = 24.dp) },
                        thickness = 1.dp,
                        color = GalaxyTheme.colors.divider,
                    )
                }
            }
        }
        if (showExtras) {
            item(content = GalaxyProgramListComposables.footerDivider)
        }
    }
}
