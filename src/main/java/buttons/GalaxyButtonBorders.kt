package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

object GalaxyButtonBorders {
    /**
     * Each argument left out takes its default: a 1 dp width and the theme's secondary button
     * border colors.
     */
    @Composable
    fun secondary(
        width: Dp = 1.dp,
        color: Color = GalaxyTheme.colors.secondaryButtonBorder,
        disabledColor: Color = GalaxyTheme.colors.secondaryButtonBorderDisabled,
    ): ButtonBorders = remember(width, color, disabledColor) {
        ButtonBorders(BorderStroke(width, color), BorderStroke(width, disabledColor))
    }

    @Composable
    fun none(): ButtonBorders = remember { ButtonBorders() }
}
