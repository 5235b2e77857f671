/*
 * Draws loading placeholders for radio cards: one list-card layout and two compact rows, a primary
 * and a secondary. Each is built from fixed-height boxes passed through shimmerEffect, with their
 * sizes taken from the given CardListSizes or CardRadioSizes. In the two row shimmers, sizes.width
 * is a Modifier chained after the caller's modifier, while the list shimmer reads width as a
 * fraction of the parent. The row shimmers stack their children in a Box, so each block is placed
 * by its own align call rather than by flow.
 */
package cardradio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.cards.CardListSizes
import app.ui.extensions.conditional
import app.ui.extensions.dividerEffect
import app.ui.extensions.shimmerEffect
import app.ui.theme.GalaxyTheme

@Composable
fun CardRadioListShimmer(modifier: Modifier = Modifier, sizes: CardListSizes) {
    // width is a fraction here, so 0.95 turns on the padding but 0.90 itself does not.
    val largePhoneWidth = sizes.width > 0.90f
    Column(
        modifier = modifier
            .fillMaxWidth(sizes.width)
            // wide layouts get extra side padding
            .conditional(largePhoneWidth) { Modifier.padding(horizontal = 16.dp) }
            .background(GalaxyTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .width(sizes.cardWidth)
                .padding(top = 16.dp),
            shape = RoundedCornerShape(0.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            Column {
                Box(
                    Modifier.width(sizes.cardWidth).height(sizes.imageHeight).shimmerEffect()
                )
                // The width-only Spacer has no height but still counts as a child, so spacedBy
                // puts one itemSpacing gap above the first bar as well as between the two bars.
                Column(verticalArrangement = Arrangement.spacedBy(sizes.itemSpacing, Alignment.Top)) {
                    Spacer(Modifier.width(sizes.spacerWidth))
                    Box(
                        Modifier.height(20.dp).fillMaxWidth().shimmerEffect()
                    )
                    Box(
                        Modifier.height(20.dp).fillMaxWidth().shimmerEffect()
                    )
                }
                // Inside this Column a width-only Spacer adds no vertical space; the next Spacer's
                // spacerSize is what adds height.
                Spacer(Modifier.width(sizes.spacerWidth))
                Spacer(Modifier.size(sizes.spacerSize))
                // The outer Row fixes the height to rowHeight, and the inner Row keeps the icon
                // square, the theme gap and the 60dp label bar vertically centred together.
                Row(
                    modifier = Modifier.height(sizes.rowHeight),
                    verticalAlignment = Alignment.CenterVertically) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.size(sizes.iconSize).shimmerEffect())
                        Spacer(Modifier.size(GalaxyTheme.spacing.dimension2.dp))
                        Box(Modifier.height(sizes.iconSize).width(60.dp).shimmerEffect())
                    }
                    Spacer(Modifier.height(sizes.spacerHeight))
                }
                Spacer(Modifier.height(sizes.spacerHeight))
            }
        }
    }
}

@Composable
fun CardRadioPrimaryShimmer(modifier : Modifier = Modifier, sizes: CardRadioSizes) {

    // The caller's modifier is applied first, then the width from sizes, and the height wraps the
    // tallest child.
    Box(
        modifier = modifier.then(sizes.width).wrapContentHeight()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                vertical = sizes.paddingVerticalPrimary,
                horizontal = sizes.paddingHorizontalPrimary
            ).align(sizes.mainContentAlignment),
            verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // There are three bars at 20%, 30% and 40% of the width with 8dp gaps, so the column
            // is 3×20 + 2×8 = 76dp tall before its vertical padding.
            Box(
                Modifier.fillMaxWidth(.2f)
                    .height(20.dp)
                    .shimmerEffect()
            )
            Box(
                Modifier.height(20.dp)
                    .fillMaxWidth(.3f)
                    .shimmerEffect()
            )
            Box(
                Modifier.fillMaxWidth(.4f)
                .height(20.dp)
                .shimmerEffect())
        }
        // Padding comes before size, so the shimmer square stays 36dp and the padding only moves
        // it away from the edge chosen by actionAlignments.
        Box(modifier = Modifier
            .padding(horizontal = sizes.actionPaddingHorizontal)
            .padding(bottom = sizes.actionPaddingVertical)
            .size(36.dp)
            .align(sizes.actionAlignments)
            .shimmerEffect())
        // The divider is pinned to the bottom edge across the full width, below the overlapping
        // content.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().dividerEffect(),
            color = GalaxyTheme.colors.divider,
            thickness = 1.dp
        )
    }
}

@Composable
fun CardRadioSecondaryShimmer(modifier : Modifier = Modifier, sizes: CardRadioSizes) {
    Box(modifier = modifier.then(sizes.width).wrapContentHeight()) {
        // Padding after the 68dp height leaves 68 − 8 − 5 = 55dp of height for the shimmer.
        Box(modifier = Modifier
            .height(68.dp)
            .padding(top = 8.dp, bottom = 5.dp)
            .align(Alignment.CenterStart)
            .shimmerEffect()
        )
        // The Row is centred over the Box, and SpaceBetween pushes the 60% bar to the start and
        // the 32dp square to the end.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp, horizontal = 16.dp).align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.fillMaxWidth(.6F).height(20.dp).shimmerEffect())
            Box(modifier = Modifier.size(32.dp).shimmerEffect())
        }
    }
}
