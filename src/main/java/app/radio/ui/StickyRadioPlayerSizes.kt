/*
 * Groups every dimension the sticky radio player layout needs into one value that presets return.
 */
package app.radio.ui

import androidx.compose.ui.unit.Dp
import buttons.ButtonSizes

data class StickyRadioPlayerSizes (
    val height : Dp,
    val imageSize : Dp,
    val cardMargins : Dp,
    val textMargin : Dp,
    val textsSpacing : Dp,
    val iconSize : ButtonSizes,
    val iconsSpacing : Dp,
    val iconsStartPadding : Dp,
    val padding : Dp,
)
