package app.ui.theme

import androidx.compose.runtime.compositionLocalOf

object ColorDefaults {
    private val defaultColors = GalaxyRadius(
        Size32 = Dimens.size32,
        Size16 = Dimens.size16,
        Size8 = Dimens.size8,
        Size4 = Dimens.size4
    )

    /**
     * With no provider above, readers get defaultColors, built from Dimens sizes.
     */
    val colorsSaver = compositionLocalOf { defaultColors }
}
