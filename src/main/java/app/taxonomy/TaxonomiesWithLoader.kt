/*
 * Shows a taxonomy row that switches between a loading skeleton and real content based on
 * isLoading. While loading, a shimmering top bar and a one-dp divider sit above the row, and
 * fifteen placeholder buttons fill it. Once loading ends, the bar and divider disappear and the
 * caller's LazyListScope content fills the same LazyRow. Padding and spacing therefore stay the
 * same in both states.
 */
package app.taxonomy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.extensions.shimmerEffect
import app.ui.theme.GalaxyTheme
import buttons.ButtonBorders
import buttons.GalaxyButtons

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaxonomiesWithLoader(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    contentAfterLoading: LazyListScope.() -> Unit,
    taxonomySize: TaxonomySize
) {
    Column {
        if (isLoading) {
            TopAppBar(
                title = {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .padding(horizontal = taxonomySize.paddingHorizontal + taxonomySize.paddingVertical)
                            .shimmerEffect()
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = GalaxyTheme.colors.primary,
                    titleContentColor = Color.Green,
                ),
            )
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(GalaxyTheme.colors.outline)
            )
        }
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = taxonomySize.paddingHorizontal),
            horizontalArrangement = Arrangement.spacedBy(taxonomySize.paddingContainer)
        ) {

            if (isLoading) {
                // The placeholder count is fixed at fifteen, whatever number of taxonomies later
                // loads.
                items(15) {
                    TaxonomyShimmer(taxonomySize = taxonomySize)
                }
            } else {
                contentAfterLoading()
            }

        }
    }
}

/**
 * Draws a placeholder chip: an empty outlined secondary button 20.dp wider than widthButton, with
 * a shimmering 8.dp bar centred on top where the label would be.
 */
@Composable
fun TaxonomyShimmer(modifier: Modifier = Modifier, taxonomySize: TaxonomySize) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        GalaxyButtons.Secondary(
            modifier = modifier.width(taxonomySize.widthButton + 20.dp)
                .padding(vertical = taxonomySize.paddingVertical),
            sizes = taxonomySize.buttonSizes,
            borders = ButtonBorders(
                BorderStroke(
                    1.dp,
                    GalaxyTheme.colors.outline
                )
            ),
            onClick = {},
        )
        Box(
            Modifier
                .height(8.dp)
                .width(taxonomySize.widthButton)
                .shimmerEffect()
        )
    }
}
