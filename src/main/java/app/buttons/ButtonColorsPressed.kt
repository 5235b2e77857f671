package app.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import buttons.GalaxyButtonsColors
import app.ui.theme.GalaxyTheme

/**
 * The pressed look of each kind of button, as the buttons demo shows it beside the default one.
 */
@Composable
fun primaryButtonColor(): ButtonColors {
    // The primary background is scaled by scaleForOsVersion(0.7F). The content color is used as
    // is.
    return ButtonDefaults.buttonColors(backgroundColor = GalaxyTheme.colors.primary.copy(alpha = GalaxyButtonsColors.scaleForOsVersion(0.7F)), contentColor = GalaxyTheme.colors.primaryButtonContent)
}

@Composable
fun secondaryButtonColor(): ButtonColors {
    // The background and content come straight from the theme's secondary colors, with no
    // scaling.
    return ButtonDefaults.buttonColors(backgroundColor = GalaxyTheme.colors.secondaryButtonContainer, contentColor = GalaxyTheme.colors.secondaryButtonContent)
}

@Composable
fun tertiaryButtonColor(): ButtonColors {
    // These are the same colors as secondaryButtonColor, so the two buttons look alike unless
    // one of them is changed.
    return ButtonDefaults.buttonColors(backgroundColor = GalaxyTheme.colors.secondaryButtonContainer, contentColor = GalaxyTheme.colors.secondaryButtonContent)
}

@Composable
fun yellowButtonColor(): ButtonColors {
    // The yellow background uses a factor of 0.85F, not the 0.7F used for primary.
    return ButtonDefaults.buttonColors(backgroundColor = GalaxyTheme.colors.yellowButtonContainer.copy(alpha = GalaxyButtonsColors.scaleForOsVersion(0.85F)), contentColor = GalaxyTheme.colors.primaryButtonContent)
}

@Composable
fun weatherButtonColor(): ButtonColors {
    // The weather background is scaled like yellow (0.85F) and pairs with weatherButtonContent
    // rather than contentColor.
    return ButtonDefaults.buttonColors(backgroundColor = GalaxyTheme.colors.weatherButtonContainer.copy(alpha = GalaxyButtonsColors.scaleForOsVersion(0.85F)), contentColor = GalaxyTheme.colors.weatherButtonContent)
}
