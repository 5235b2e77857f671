package galaxy.chips

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyColors
import app.ui.theme.GalaxyTheme

/**
 * Each method returns a remembered ChipBorderStroke, rebuilt only when one of its arguments
 * changes. Both strokes share borderSize; only the colour differs between enabled and disabled.
 */
object GalaxyChipBorders {
    @Composable
    fun plain(
        borderSize: Dp = 1.dp,
        enabledBorderColor: Color = Color.Transparent,
        disabledBorderColor: Color = Color.Transparent,
    ): ChipBorderStroke = stroke(borderSize, enabledBorderColor, disabledBorderColor)

    @Composable
    fun outlined(
        borderSize: Dp = 1.dp,
        enabledBorderColor: Color = GalaxyTheme.colors.titleText,
        disabledBorderColor: Color = GalaxyTheme.colors.textTertiary,
    ): ChipBorderStroke = stroke(borderSize, enabledBorderColor, disabledBorderColor)

    /**
     * The enabled default comes from GalaxyColors, not the theme; the disabled default is still
     * the theme grey.
     */
    @Composable
    fun live(
        borderSize: Dp = 1.dp,
        enabledBorderColor: Color = GalaxyColors.vermilion,
        disabledBorderColor: Color = GalaxyTheme.colors.textTertiary,
    ): ChipBorderStroke = stroke(borderSize, enabledBorderColor, disabledBorderColor)

    @Composable
    fun none(): ChipBorderStroke = remember { ChipBorderStroke() }

    @Composable
    private fun stroke(borderSize: Dp, enabledBorderColor: Color, disabledBorderColor: Color) =
        remember(borderSize, enabledBorderColor, disabledBorderColor) {
            ChipBorderStroke(
                BorderStroke(borderSize, enabledBorderColor),
                BorderStroke(borderSize, disabledBorderColor)
            )
        }
}
