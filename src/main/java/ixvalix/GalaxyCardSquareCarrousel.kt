/*
 * Draws a titled section with a "see all" button and, below it, either a horizontally scrolling
 * row of square cards or caller-supplied empty content. The current window size class sets the
 * paddings and the button size. The caller's list is capped at itemsToShow, and each shown card
 * rebuilds its item from the source fields. Card taps report the item id and its index, and the
 * button forwards straight to onSeeAllItems.
 */
package ixvalix

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo
import resources.R
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import androidx.compose.material3.Text

object GalaxyCardSquareCarrousel {

    /**
     * The header is always drawn, even when items is empty, so the "see all" action stays
     * reachable when there are no cards.
     */
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        sectionTile: String,
        items: List<CardSquareItem>,
        itemsToShow: Int = 6,
        emptyContent: (@Composable ColumnScope.() -> Unit)? = null,
        onSeeAllItems: () -> Unit,
        onItemClicked: (id: Int, index: Int) -> Unit
    ) {
        val sizeInfo = rememberScreenInfo().sizeInfo

        // Horizontal, vertical, end and spacing paddings all come from the size set picked here,
        // so one window size class controls the whole layout.
        val sizes = when (sizeInfo) {
            WindowSize.Compact -> CardSquareCarrouselSizes.compact
            WindowSize.Expanded -> CardSquareCarrouselSizes.medium
            WindowSize.Medium -> CardSquareCarrouselSizes.expanded
        }

        val buttonSize = when (sizeInfo) {
            WindowSize.Compact -> GalaxyButtonsSizes.medium()
            WindowSize.Expanded -> GalaxyButtonsSizes.medium()
            WindowSize.Medium -> GalaxyButtonsSizes.large()
        }

        val theme = GalaxyTheme

        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(theme.colors.background)
                .padding(vertical = sizes.verticalPadding)
        ) {

            // Header ---
            Row(
                modifier = Modifier
                    .padding(
                        start = sizes.horizontalPadding,
                        end = sizes.endPadding
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The title text comes straight from the sectionTile argument, with no fallback
                // for an empty string.
                Text(
                    text = sectionTile,
                    color = theme.colors.textPrimary,
                    style = theme.typography.headlineTitle2
                )

                GalaxyButtons.Tertiary(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(R.string.see_all_articles),
                    sizes = buttonSize,
                    onClick = onSeeAllItems
                )
            }

            // Content ---
            if (items.isEmpty()) {
                // When emptyContent is null and items is empty, nothing appears below the header
                // except the column's vertical padding.
                emptyContent?.invoke(this)
            } else {
                // The scroll modifier comes before fillMaxWidth, so cards can extend past the
                // screen and scroll. IntrinsicSize.Max makes the row as tall as its tallest card.
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .padding(top = theme.spacing.dimension5.dp)
                        .padding(horizontal = sizes.horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(sizes.spacedPadding)
                ) {
                    // take keeps only the first itemsToShow entries. For example, 10 items with
                    // the default 6 show indices 0 to 5, and 0 shows none. A negative value makes
                    // take throw IllegalArgumentException.
                    items.take(itemsToShow).forEachIndexed { index, item ->

                        CardSquareComponent.render(
                            item = CardSquareItem(
                                id = item.id,
                                text = item.text,
                                date = item.date,
                                duration = item.duration,
                                icon = item.icon,
                                img = item.img,
                                placeholderImg = item.placeholderImg,
                                errorImg = item.errorImg
                            )
                        ) {
                            // The index is both the position among the shown cards and the
                            // position in items, because take keeps the list's prefix.
                            onItemClicked(item.id, index)
                        }
                    }
                }
            }
        }
    }
}
