package app.style

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import buttons.ButtonBorders
import buttons.GalaxyButtonBorders

/**
 * The 1 dp borders the buttons demo draws around each kind of button, in that button's content
 * colour (the disabled border in the disabled content colour).
 */
object BorderStrokes {
    @Composable
    fun primary(): ButtonBorders = GalaxyButtonBorders.secondary(
        color = GalaxyTheme.colors.primaryButtonContent,
        disabledColor = GalaxyTheme.colors.disabledButtonContent
    )

    @Composable
    fun secondary(): ButtonBorders = GalaxyButtonBorders.secondary()

    @Composable
    fun tertiary(): ButtonBorders = GalaxyButtonBorders.secondary(
        color = GalaxyTheme.colors.secondaryButtonContent,
        disabledColor = GalaxyTheme.colors.disabledButtonContent
    )

    @Composable
    fun yellow(): ButtonBorders = GalaxyButtonBorders.secondary(
        color = GalaxyTheme.colors.primaryButtonContent,
        disabledColor = GalaxyTheme.colors.disabledButtonContent
    )

    @Composable
    fun weather(): ButtonBorders = GalaxyButtonBorders.secondary(
        color = GalaxyTheme.colors.weatherButtonContent,
        disabledColor = GalaxyTheme.colors.disabledButtonContent
    )
}
