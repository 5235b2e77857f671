package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

object GalaxyButtonsSizes {
    /**
     * Large presets are a 44 by 44 minimum, a 28 icon, 8 spacing and padding from 20. Each argument left out takes its preset.
     */
    @Composable
    fun large(
        style: TextStyle = GalaxyTheme.typography.buttonLarge,
        width: Dp = 44.dp,
        height: Dp = 44.dp,
        icon: Dp = 28.dp,
        spacing: Dp = 8.dp,
        padding: PaddingValues = PaddingValues(horizontal = 20.dp),
    ): ButtonSizes =
        // All six inputs are keys, so a change to any of them builds a new ButtonSizes.
        remember(style, width, height, icon, spacing, padding) {
            ButtonSizes(style, width, height, icon, spacing, padding)
        }

    /**
     * Medium presets are a 36 by 36 minimum, a 24 icon, 4 spacing and padding from 16. Each argument left out takes its preset.
     */
    @Composable
    fun medium(
        style: TextStyle = GalaxyTheme.typography.buttonMedium,
        width: Dp = 36.dp,
        height: Dp = 36.dp,
        icon: Dp = 24.dp,
        spacing: Dp = 4.dp,
        padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    ): ButtonSizes =
        // All six inputs are keys, so a change to any of them builds a new ButtonSizes.
        remember(style, width, height, icon, spacing, padding) {
            ButtonSizes(style, width, height, icon, spacing, padding)
        }

    /**
     * Small presets are a 32 by 32 minimum, a 20 icon, 4 spacing and padding from 16. Each argument left out takes its preset.
     */
    @Composable
    fun small(
        style: TextStyle = GalaxyTheme.typography.buttonSmall,
        width: Dp = 32.dp,
        height: Dp = 32.dp,
        icon: Dp = 20.dp,
        spacing: Dp = 4.dp,
        padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    ): ButtonSizes =
        // All six inputs are keys, so a change to any of them builds a new ButtonSizes.
        remember(style, width, height, icon, spacing, padding) {
            ButtonSizes(style, width, height, icon, spacing, padding)
        }

    /**
     * Vertical takes the small typography but has its own presets: 80 wide, 47 high, a 20 icon, 2
     * spacing and padding from 12. Unlike the other sizes, its minimum is not square. Each argument left out takes its preset.
     */
    @Composable
    fun vertical(
        style: TextStyle = GalaxyTheme.typography.buttonSmall,
        width: Dp = 80.dp,
        height: Dp = 47.dp,
        icon: Dp = 20.dp,
        spacing: Dp = 2.dp,
        padding: PaddingValues = PaddingValues(horizontal = 12.dp),
    ): ButtonSizes =
        // All six inputs are keys, so a change to any of them builds a new ButtonSizes.
        remember(style, width, height, icon, spacing, padding) {
            ButtonSizes(style, width, height, icon, spacing, padding)
        }

    /**
     * XLarge presets are a 48 by 48 minimum, a 32 icon, 8 spacing and padding from 20. Only the
     * size and typography differ from large. Each argument left out takes its preset.
     */
    @Composable
    fun xlarge(
        style: TextStyle = GalaxyTheme.typography.buttonXLarge,
        width: Dp = 48.dp,
        height: Dp = 48.dp,
        icon: Dp = 32.dp,
        spacing: Dp = 8.dp,
        padding: PaddingValues = PaddingValues(horizontal = 20.dp),
    ): ButtonSizes =
        // All six inputs are keys, so a change to any of them builds a new ButtonSizes.
        remember(style, width, height, icon, spacing, padding) {
            ButtonSizes(style, width, height, icon, spacing, padding)
        }
}
