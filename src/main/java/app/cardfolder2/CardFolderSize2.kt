/*
 * Gives the CardFolderSize of a folder card for compact, medium and large windows. Each function
 * takes all nine sizes as parameters with defaults, so a caller overrides only what it needs, and
 * remembers the result keyed on every one of them. The sets differ in how they pad sideways:
 * compact adds a fixed 16.dp and no fraction, while medium and large add no fixed padding and pass
 * a fraction instead, about 0.104 and 0.237.
 */
package app.cardfolder2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import badge.ShuffleSize

object CardFolderSize2 {
    /**
     * The smallest card, 242 by 136 dp, with the tightest paddings and spacings.
     */
    @Composable
    fun compact(
        cardWidth: Dp = 242.dp,
        imageHeight: Dp = 136.dp,
        padding: Dp = 16.dp,
        spacing: Dp = 8.dp,
        // SMALL here, as in medium; large defaults to LARGE.
        badgeSize: ShuffleSize = ShuffleSize.SMALL,
        listSpacing: Dp = 12.dp,
        listVerticalPadding: Dp = 24.dp,
        horizontalExtraPadding: Dp = 16.dp,
        horizontalPaddingFraction: Float = 0.0f,
    ): CardFolderSize =
        remember(cardWidth, imageHeight, padding, spacing, badgeSize, listSpacing, listVerticalPadding, horizontalExtraPadding, horizontalPaddingFraction) {
            // Built once per set of argument values; a change to any of the nine keys builds a new
            // CardFolderSize on the next recomposition.
            CardFolderSize(cardWidth, imageHeight, padding, spacing, badgeSize, listSpacing, listVerticalPadding, horizontalExtraPadding, horizontalPaddingFraction)
        }

    /**
     * The largest card, 307 by 172 dp, and the only set with a LARGE badge.
     */
    @Composable
    fun large(
        cardWidth: Dp = 307.dp,
        imageHeight: Dp = 172.dp,
        padding: Dp = 24.dp,
        spacing: Dp = 12.dp,
        badgeSize: ShuffleSize = ShuffleSize.LARGE,
        listSpacing: Dp = 16.dp,
        listVerticalPadding: Dp = 32.dp,
        horizontalExtraPadding: Dp = 0.dp,
        horizontalPaddingFraction: Float = 0.23699999f,
    ): CardFolderSize =
        remember(cardWidth, imageHeight, padding, spacing, badgeSize, listSpacing, listVerticalPadding, horizontalExtraPadding, horizontalPaddingFraction) {
            CardFolderSize(cardWidth, imageHeight, padding, spacing, badgeSize, listSpacing, listVerticalPadding, horizontalExtraPadding, horizontalPaddingFraction)
        }

    @Composable
    fun medium(
        cardWidth: Dp = 253.dp,
        imageHeight: Dp = 142.dp,
        padding: Dp = 20.dp,
        spacing: Dp = 8.dp,
        badgeSize: ShuffleSize = ShuffleSize.SMALL,
        listSpacing: Dp = 16.dp,
        listVerticalPadding: Dp = 24.dp,
        horizontalExtraPadding: Dp = 0.dp,
        horizontalPaddingFraction: Float = 0.10399997f,
    ): CardFolderSize =
        remember(cardWidth, imageHeight, padding, spacing, badgeSize, listSpacing, listVerticalPadding, horizontalExtraPadding, horizontalPaddingFraction) {
            CardFolderSize(cardWidth, imageHeight, padding, spacing, badgeSize, listSpacing, listVerticalPadding, horizontalExtraPadding, horizontalPaddingFraction)
        }
}
