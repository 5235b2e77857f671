/*
 * Lays out radio items as a grid of two cards per row inside a full-width box with bottom padding.
 * Each row's width depends on the current window size class, and each card takes an equal weighted
 * share of its row. A card shows as selected only when the grid is enabled and its id matches
 * selectedId, and a click passes the card's boolean together with its item to onCardClick.
 */
package app.content4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cardradio.CardRadioData
import cardradio.CardRadioType
import cardradio.GalaxyCardRadio
import content2.PageItem
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo

@Composable
fun RadioPlayerSecondContent(
    modifier: Modifier = Modifier,
    radioContentList: List<PageItem.RadioPlayerItem>,
    selectedId: String?,
    enabled: Boolean,
    onCardClick: (Boolean, PageItem.RadioPlayerItem) -> Unit
) {
    Box (
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column {
            // chunked(2) splits the list into rows of two, so five items give rows of 2, 2 and 1,
            // and an empty list gives no rows.
            val rowItemsList = radioContentList.chunked(2)
            for (rowItems in rowItemsList) {
                // The screen info is read once per row inside the loop. Expanded and Medium limit
                // the row to a fraction of the width, while Compact uses the full width with 16dp
                // side padding.
                val widthModifier = when (rememberScreenInfo().sizeInfo) {
                    WindowSize.Expanded -> Modifier.fillMaxWidth(0.896f)
                    WindowSize.Medium -> Modifier.fillMaxWidth(0.763f)
                    WindowSize.Compact -> Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                }
                Row(
                    modifier = Modifier.then(widthModifier),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (item in rowItems) {
                        Box(modifier = Modifier
                            .padding(vertical = 8.dp)
                            .weight(1f), contentAlignment = Alignment.CenterStart
                        ) {
                            GalaxyCardRadio.Default(
                                data = CardRadioData(
                                    type = CardRadioType.Secondary,
                                    title = item.title ?: "",
                                    subTitle = item.subTitle,
                                ),
                                isSelected = enabled && selectedId == item.id,
                                onCardClick = {
                                    onCardClick(it, item)
                                }
                            )
                        }
                    }


                    // Fill the remaining slots of an incomplete row
                    for (i in 0 until (2 - rowItems.size)) {
                        // A one-item row gets one spacer of weight 1, so its single card takes
                        // half the row instead of stretching across all of it.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }

}
