/*
 * Holds the value types a chip is drawn with: measures, border strokes and a colour for each
 * state, plus theme-based colour presets. GalaxyChipSizes fills ChipBorder, GalaxyChipBorders
 * fills ChipBorderStroke, and ChipColorsDefaults builds ChipColors from GalaxyTheme.colors.
 */
package galaxy.chips

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ui.theme.GalaxyTheme

/** A chip's text style and measures, as GalaxyChipSizes builds them. */
data class ChipBorder(
    val textStyle: TextStyle,
    val height: Dp,
    val iconSize: Dp,
    val iconSpacing: Dp,
    val contentPadding: PaddingValues,
)

/** The enabled and disabled borders of a chip; null draws none. */
data class ChipBorderStroke(
    val enabledStroke: BorderStroke? = null,
    val disabledStroke: BorderStroke? = null,
)

/** A chip's background and content colours for each state (enabled is the pressed look). */
data class ChipColors(
    val enabled: Color,
    val selected: Color,
    val unselected: Color,
    val disabled: Color,
    val enabledContent: Color,
    val selectedContent: Color,
    val unselectedContent: Color,
    val disabledContent: Color,
)

/**
 * Each preset reads the current theme colours, so it must be called from a composable and follows
 * the theme. A new ChipColors is built on every call.
 */
object ChipColorsDefaults {
    @Composable
    fun plain() = GalaxyTheme.colors.let {
        // The unselected and disabled states share the switchTrack background, so only the content
        // colour tells them apart.
        ChipColors(
            enabled = it.backgroundSecondary,
            selected = it.textPrimary,
            unselected = it.switchTrack,
            disabled = it.switchTrack,
            enabledContent = it.textPrimary,
            selectedContent = it.background,
            unselectedContent = it.textPrimary,
            disabledContent = it.textDisabled,
        )
    }

    @Composable
    fun outlined() = GalaxyTheme.colors.let {
        // The unselected and disabled backgrounds are transparent, so the chip's outline comes
        // from its border, as GalaxyChipBorders.outlined draws it.
        ChipColors(
            enabled = it.switchTrack,
            selected = it.textPrimary,
            unselected = Color.Transparent,
            disabled = Color.Transparent,
            enabledContent = it.textPrimary,
            selectedContent = it.background,
            unselectedContent = it.textPrimary,
            disabledContent = it.textDisabled,
        )
    }

    @Composable
    fun live() = GalaxyTheme.colors.let {
        // Enabled and selected content both use onPrimary, while unselected text uses liveText on
        // a transparent background.
        ChipColors(
            enabled = it.liveBackground,
            selected = it.live,
            unselected = Color.Transparent,
            disabled = Color.Transparent,
            enabledContent = it.onPrimary,
            selectedContent = it.onPrimary,
            unselectedContent = it.liveText,
            disabledContent = it.textDisabled,
        )
    }
}
