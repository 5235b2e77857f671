/*
 * Switches between a loading skeleton and real content. While loading is true, CardMajorWithLoader
 * fills the available space with a scrolling list of five skeleton cards on the theme background;
 * otherwise it calls the supplied content lambda instead. Each skeleton comes from
 * CardMajorShimmer, which reads the window size class and the local list dimensions during
 * composition. It then stacks shimmering boxes: an image area, a text bar, a footer row with an
 * icon, a label and two button shapes, a full-width divider, and a lower block of three bars.
 */
package app.cards.unavoidablearticle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtonsSizes
import cardmajor.cardMajorDimensions
import app.ui.theme.ListDimensionDefaults
import app.ui.theme.LocalDimensionDefaults
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import app.ui.extensions.shimmerEffect

@Composable
fun CardMajorWithLoader(
    loading: Boolean,
    contentAfterLoading: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // When loading turns false, the LazyColumn leaves composition and contentAfterLoading takes
    // its place. The caller's modifier is applied only to the skeleton list, never to the content.
    if (loading) {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(GalaxyTheme.colors.background),

            ) {

                // The item count is fixed at five, and the list is lazy, so only the placeholders
                // that fit the viewport are composed. Each item gets a fresh Modifier, which keeps
                // the list's fillMaxSize and background off the items.
                items(5) {
                    CardMajorShimmer(Modifier)
                }



        }
    } else {
        contentAfterLoading()
    }
}

/**
 * Skeleton of a major card shown while its content is loading.
 */
@Composable
fun CardMajorShimmer(modifier: Modifier) {

    val windowMetrics = rememberScreenInfo().sizeInfo
    val dimensions: ListDimensionDefaults = LocalDimensionDefaults.current
    // Compact windows use the large button preset and every other size class uses medium, so the
    // two placeholder buttons below take that preset's height, minimum width and padding.
    val buttonsSize = when(windowMetrics) {
        is ScreenType.WindowSize.Compact -> GalaxyButtonsSizes.large()
        else -> GalaxyButtonsSizes.medium()
    }
    // Supplies the spacing, widthFraction, footerHeight, iconSize and dividerSpacing used below.
    // Bars sized with widthFraction are centred by the column's alignment; for example, a fraction
    // of 0.5 in a 400dp padded column gives a 200dp bar with 100dp on each side.
    val cardDimensions = cardMajorDimensions(windowMetrics)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensions.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(cardDimensions.spacing))
            // 16:9 image placeholder
            Box(
                modifier = Modifier
                    .fillMaxWidth(cardDimensions.widthFraction)
                    .aspectRatio(16f / 9f)
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.size(GalaxyTheme.spacing.dimension5.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(cardDimensions.widthFraction)
                    .height(dimensions.textLineHeight)
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.size(cardDimensions.spacing))

            Row(
                modifier = Modifier
                    .height(cardDimensions.footerHeight)
                    .fillMaxWidth(cardDimensions.widthFraction),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(cardDimensions.iconSize)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.size(dimensions.spacingSmall))
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(cardDimensions.iconSize)
                        .shimmerEffect()
                )
                // The weighted spacer takes all leftover row width, which pushes the button pair
                // to the trailing edge of the footer.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding comes after height and widthIn, so shimmerEffect applies only to the
                    // area inside the button's content padding.
                    Box(
                        modifier = Modifier
                            .height(buttonsSize.height)
                            .widthIn(min = buttonsSize.minWidth)
                            .padding(buttonsSize.contentPadding)
                            .shimmerEffect()
                    )
                    Spacer(modifier = Modifier.size(dimensions.spacingMedium))
                    Box(
                        modifier = Modifier
                            .height(buttonsSize.height)
                            .widthIn(min = buttonsSize.minWidth)
                            .padding(buttonsSize.contentPadding)
                            .shimmerEffect()
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(cardDimensions.dividerSpacing))
        // The divider sits in the outer column, outside the horizontal padding, so it spans the
        // full card width.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = GalaxyTheme.colors.divider,
            thickness = 1.dp
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensions.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(cardDimensions.dividerSpacing))
            // This wrapper takes the fractional width, so the 60dp bar inside starts at the
            // wrapper's left edge. Without it, the column's centring would put the bar in the
            // middle.
            Box(
                modifier = Modifier.fillMaxWidth(cardDimensions.widthFraction)
            ) {
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(14.dp)
                        .shimmerEffect()
                )
            }
            Spacer(modifier = Modifier.size(dimensions.spacingSmall))
            // The start padding is applied before fillMaxWidth, so the fraction is taken of the
            // width left after the inset.
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .padding(start = cardDimensions.spacing)
                    .fillMaxWidth(cardDimensions.widthFraction)
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.size(dimensions.spacingSmall))
            // The bottom padding sits inside the 20dp height, which leaves a thinner visible bar
            // and closes the card with spacingMedium.
            Box(
                modifier = Modifier
                    .padding(start = cardDimensions.spacing, bottom = dimensions.spacingMedium)
                    .height(20.dp)
                    .fillMaxWidth(cardDimensions.widthFraction)
                    .shimmerEffect()
            )
        }

    }

}
