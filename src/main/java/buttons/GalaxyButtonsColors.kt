/*
 * Builds Material ButtonColors for each button style from theme defaults, changing only the
 * enabled container color while the button is pressed. Each function reads the pressed state from
 * the given InteractionSource. It then passes the adjusted container color, along with the
 * unchanged content and disabled colors, to ButtonDefaults.buttonColors. Filled styles fade their
 * container while pressed, with the alpha halved through scaleForOsVersion on older Android, while
 * secondary and tertiary stay transparent until pressed.
 */
package buttons

import android.os.Build
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.ui.theme.GalaxyTheme

object GalaxyButtonsColors {
    // Android versions before 9 get half the given alpha.
    fun scaleForOsVersion(alpha: Float) =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) alpha.div(2) else alpha

    @Composable
    fun primary(
        containerColor: Color = GalaxyTheme.colors.primary,
        contentColor: Color = GalaxyTheme.colors.primaryButtonContent,
        disabledContainerColor: Color = GalaxyTheme.colors.disabledButtonContainer,
        disabledContentColor: Color = GalaxyTheme.colors.disabledButtonContent,
        interactionSource: InteractionSource,
    ): ButtonColors {
        // Pressed state comes only from this source, so the colors follow presses only if the
        // button receives the same source.
        val isPressed by interactionSource.collectIsPressedAsState()
        // copy sets an absolute alpha rather than scaling the existing one, so a pressed container
        // draws at alpha 0.7 (0.35 before Android 9) whatever alpha the passed color had.
        val containerColor = if (isPressed) containerColor.copy(alpha = scaleForOsVersion(0.7f)) else containerColor

        return ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }

    /**
     * The default disabled container is the given container made fully transparent, so a disabled
     * secondary button draws no fill.
     */
    @Composable
    fun secondary(
        containerColor: Color = GalaxyTheme.colors.secondaryButtonContainer,
        contentColor: Color = GalaxyTheme.colors.secondaryButtonContent,
        disabledContainerColor: Color = containerColor.copy(alpha = 0f),
        disabledContentColor: Color = GalaxyTheme.colors.disabledButtonContent,
        interactionSource: InteractionSource,
    ): ButtonColors {

        val isPressed by interactionSource.collectIsPressedAsState()
        // This is the inverse of primary: unpressed, the container is fully transparent, and while
        // pressed the given color shows at its own alpha.
        val containerColor = if (isPressed.not()) containerColor.copy(alpha = 0f) else containerColor

        return ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }

    /**
     * Has the same defaults and pressed logic as secondary, so the two return equal colors for
     * equal arguments.
     */
    @Composable
    fun tertiary(
        containerColor: Color = GalaxyTheme.colors.secondaryButtonContainer,
        contentColor: Color = GalaxyTheme.colors.secondaryButtonContent,
        disabledContainerColor: Color = containerColor.copy(alpha = 0f),
        disabledContentColor: Color = GalaxyTheme.colors.disabledButtonContent,
        interactionSource: InteractionSource,
    ): ButtonColors {

        val isPressed by interactionSource.collectIsPressedAsState()
        val containerColor = if (isPressed.not()) containerColor.copy(alpha = 0f) else containerColor

        return ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }

    @Composable
    fun weather(
        containerColor: Color = GalaxyTheme.colors.weatherButtonContainer,
        contentColor: Color = GalaxyTheme.colors.weatherButtonContent,
        disabledContainerColor: Color = GalaxyTheme.colors.disabledButtonContainer,
        disabledContentColor: Color = GalaxyTheme.colors.disabledButtonContent,
        interactionSource: InteractionSource,
    ): ButtonColors {

        val isPressed by interactionSource.collectIsPressedAsState()
        // While pressed, the container alpha becomes 0.85, or 0.425 before Android 9, which is a
        // lighter fade than primary's 0.7.
        val containerColor = if (isPressed) containerColor.copy(alpha = scaleForOsVersion(0.85f)) else containerColor

        return ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        )
    }

    /**
     * Content defaults to the primary button content color, drawn over the yellow container.
     */
    @Composable
    fun yellow(
        containerColor: Color = GalaxyTheme.colors.yellowButtonContainer,
        contentColor: Color = GalaxyTheme.colors.primaryButtonContent,
        disabledContainerColor: Color = GalaxyTheme.colors.disabledButtonContainer,
        disabledContentColor: Color = GalaxyTheme.colors.disabledButtonContent,
        interactionSource: InteractionSource,
    ): ButtonColors {

        val isPressed by interactionSource.collectIsPressedAsState()
        // Uses the same 0.85 pressed alpha as weather, and only the default colors differ.
        val containerColor = if (isPressed) containerColor.copy(alpha = scaleForOsVersion(0.85f)) else containerColor


        return ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }
}
