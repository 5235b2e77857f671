package app.ui.theme

import androidx.compose.runtime.compositionLocalOf

object ColorDefaults {
    val defaultRadius = GalaxyRadius(
        spacing32 = Dimens.size32,
        spacing16 = Dimens.size16,
        spacing8 = Dimens.size8,
        spacing4 = Dimens.size4
    )

    /**
     * With no provider above, readers get defaultRadius, built from Dimens sizes.
     */
    val radiusSaver = compositionLocalOf { defaultRadius }
}
