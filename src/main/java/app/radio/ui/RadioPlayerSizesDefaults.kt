/*
 * Holds three fixed sets of measures for the sticky radio player, growing from compact to
 * expanded: a taller card, a larger image, wider margins and more spacing. Each function is
 * composable because its button size comes from a GalaxyButtonsSizes call.
 */
package app.radio.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtonsSizes

/** The sticky radio player's measures for each window size. */
object RadioPlayerSizesDefaults {
    @Composable
    fun compact() = StickyRadioPlayerSizes(
        height = 64.dp, imageSize = 48.dp, cardMargins = 8.dp, textMargin = 12.dp, textsSpacing = 2.dp,
        iconSize = GalaxyButtonsSizes.small(), iconsSpacing = 8.dp, iconsStartPadding = 8.dp, padding = 8.dp,
    )

    /**
     * Medium and expanded use the same medium button size and inner padding; they differ in
     * height, image size, margins and spacing.
     */
    @Composable
    fun medium() = StickyRadioPlayerSizes(
        height = 72.dp, imageSize = 56.dp, cardMargins = 16.dp, textMargin = 16.dp, textsSpacing = 4.dp,
        iconSize = GalaxyButtonsSizes.medium(), iconsSpacing = 12.dp, iconsStartPadding = 16.dp, padding = 8.dp,
    )

    @Composable
    fun expanded() = StickyRadioPlayerSizes(
        height = 80.dp, imageSize = 64.dp, cardMargins = 24.dp, textMargin = 16.dp, textsSpacing = 4.dp,
        iconSize = GalaxyButtonsSizes.medium(), iconsSpacing = 16.dp, iconsStartPadding = 24.dp, padding = 8.dp,
    )
}
