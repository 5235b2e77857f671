package jaltanex

import androidx.compose.ui.unit.Dp
import buttons.ButtonSizes

/**
 * sizes of elements that form card
 *
 * @param width of card
 * @param heightS total height of card of [CardSize.S] type
 * @param heightL total height of card of [CardSize.L] type
 * @param heightXl total height of card of [CardSize.XL] type
 * @param actionButtonSizeS size of action button on card of [CardSize.S] type
 * @param actionButtonSizeL size of action button on card of [CardSize.L] type
 * @param actionButtonSizeXl size of action button on card of [CardSize.XL] type
 * */
data class JaltaNexSizes(
    val width: Dp,
    val heightS: Dp,
    val heightL: Dp,
    val heightXl: Dp,
    val actionButtonSizeS: ButtonSizes,
    val actionButtonSizeL: ButtonSizes,
    val actionButtonSizeXl: ButtonSizes
)
