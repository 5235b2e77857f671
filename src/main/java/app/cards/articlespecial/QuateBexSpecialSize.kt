/*
 * Groups a card's dimensions with its button and badge size settings in one value.
 */
package app.cards.articlespecial

import androidx.compose.ui.unit.Dp
import badge.ShuffleSize
import buttons.ButtonSizes

data class QuateBexSpecialSize(
    val size: Dp,
    val timerIconSize: Dp,
    val contentMargin: Dp,
    val iconType: Dp,
    val buttonsSizes: ButtonSizes,
    val badgesSize: ShuffleSize
)
