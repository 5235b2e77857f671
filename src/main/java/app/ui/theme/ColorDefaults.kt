package app.ui.theme

import androidx.compose.runtime.compositionLocalOf

object ColorDefaults {
    val defaultColors = GalaxyRadius(
        spacing32 = Dimens.size32,
        spacing16 = Dimens.size16,
        spacing8 = Dimens.size8,
        spacing4 = Dimens.size4
    )

    /**
     * With no provider above, readers get defaultColors, built from Dimens sizes.
     */
    val colorsSaver = compositionLocalOf { defaultColors }
}
