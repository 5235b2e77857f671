/*
 * Shows a shimmer skeleton while loading, and otherwise only the caller's real content. When
 * isLoading is true, it reads the screen size class, picks a CardRadioSizes set and a card item
 * size from it, and fills a full-screen LazyColumn with a fixed layout. That layout is a header
 * slot, a primary shimmer, two side-by-side secondary shimmers, a horizontal row of list shimmers,
 * and four trailing items. When isLoading is false, only contentAfterLoading is composed, so none
 * of the skeleton is built.
 */
package radio2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.cardRadioItem
import app.ui.extensions.dividerEffect
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import cardradio.CardRadioListShimmer
import cardradio.CardRadioPrimaryShimmer
import cardradio.CardRadioSecondaryShimmer
import cardradio.CardRadioSizes

@Composable
fun RadioScreenWithLoader(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    contentAfterLoading: @Composable () -> Unit
) {
    if (isLoading) {
        val screenInfo = app.ui.theme.rememberScreenInfo()

        // The when has no else branch, so it must cover every ScreenType.WindowSize value; a new
        // size class needs a new branch here.
        val sizeSet = when (screenInfo.sizeInfo) {
            ScreenType.WindowSize.Compact -> CardRadioSizes.compact()
            ScreenType.WindowSize.Expanded -> CardRadioSizes.medium()
            ScreenType.WindowSize.Medium -> CardRadioSizes.expanded()
        }

        // Only the list shimmers in the LazyRow below use this; every other shimmer takes sizeSet.
        val item = cardRadioItem(sizeset = screenInfo.sizeInfo)

        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(GalaxyTheme.colors.surface),
        ) {
            item(content = RadioScreenSingletons.itemContent)
            item {
                CardRadioPrimaryShimmer(sizes = sizeSet)
            }
            item {
                // The Box lets the divider be aligned to the bottom center of the area taken by
                // the shimmer row.
                Box(contentAlignment = Alignment.Center) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) on both shimmers splits the row width equally between them.
                        CardRadioSecondaryShimmer(
                            modifier = Modifier
                                .weight(1f)
                                .background(GalaxyTheme.colors.surface),
                            sizes = sizeSet
                        )

                        CardRadioSecondaryShimmer(
                            modifier = Modifier
                                .weight(1f)
                                .background(GalaxyTheme.colors.surface),
                            sizes = sizeSet
                        )
                    }

                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .align(Alignment.BottomCenter)
                            .dividerEffect(),
                        thickness = 1.dp,
                        color = GalaxyTheme.colors.divider,
                    )
                }
            }
            item {
                LazyRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The six placeholder cards are a fixed count that does not depend on any
                    // loaded data.
                    items(6) {
                        CardRadioListShimmer(sizes = item)
                    }
                }

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .dividerEffect(),
                    thickness = 1.dp,
                    color = GalaxyTheme.colors.divider,
                )
            }
            // These four trailing placeholders get their content from
            // RadioScreenSingletons.itemsContent, which receives each index from 0 to 3.
            items(4, itemContent = RadioScreenSingletons.itemsContent)
        }
    } else {
        contentAfterLoading()
    }
}
