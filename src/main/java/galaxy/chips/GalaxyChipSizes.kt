/*
 * Each preset builds a ChipBorder that is remembered under all five arguments. Recompositions with
 * equal values reuse one instance, and any changed value builds a new one. The default text style
 * comes from the theme's button typography.
 */
package galaxy.chips

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * Four size presets sharing one caching pattern and differing only in defaults. Default heights
 * are 28, 32, 36 and 44 dp for small, medium, large and xlarge.
 */
object GalaxyChipSizes {
    /**
     * Defaults are a 24 dp icon, 8 dp icon spacing, and padding of 12 dp horizontally and 6 dp
     * vertically.
     */
    @Composable
    fun large(
        typography: TextStyle = GalaxyTheme.typography.buttonLarge,
        height: Dp = 36.dp,
        iconSize: Dp = 24.dp,
        iconPadding: Dp = 8.dp,
        contentPadding: PaddingValues = PaddingValues(12.dp, 6.dp),
    ): ChipBorder = remember(typography, height, iconSize, iconPadding, contentPadding) {
        // The arguments are positional, so iconPadding becomes the ChipBorder's iconSpacing.
        ChipBorder(typography, height, iconSize, iconPadding, contentPadding)
    }

    /**
     * Uses the same padding and icon spacing as small, so only the type, height and icon size
     * differ (a 20 dp icon here, 16 dp in small).
     */
    @Composable
    fun medium(
        typography: TextStyle = GalaxyTheme.typography.buttonMedium,
        height: Dp = 32.dp,
        iconSize: Dp = 20.dp,
        iconPadding: Dp = 4.dp,
        contentPadding: PaddingValues = PaddingValues(8.dp, 6.dp),
    ): ChipBorder = remember(typography, height, iconSize, iconPadding, contentPadding) {
        ChipBorder(typography, height, iconSize, iconPadding, contentPadding)
    }

    @Composable
    fun small(
        typography: TextStyle = GalaxyTheme.typography.buttonSmall,
        height: Dp = 28.dp,
        iconSize: Dp = 16.dp,
        iconPadding: Dp = 4.dp,
        contentPadding: PaddingValues = PaddingValues(8.dp, 6.dp),
    ): ChipBorder = remember(typography, height, iconSize, iconPadding, contentPadding) {
        ChipBorder(typography, height, iconSize, iconPadding, contentPadding)
    }

    /**
     * Has the largest padding, 16 dp horizontally and 8 dp vertically, with a 28 dp icon.
     */
    @Composable
    fun xlarge(
        typography: TextStyle = GalaxyTheme.typography.buttonXLarge,
        height: Dp = 44.dp,
        iconSize: Dp = 28.dp,
        iconPadding: Dp = 8.dp,
        contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp),
    ): ChipBorder = remember(typography, height, iconSize, iconPadding, contentPadding) {
        ChipBorder(typography, height, iconSize, iconPadding, contentPadding)
    }
}
