/*
 * Groups the card height, subtitle padding and button sizes for one layout.
 */
package app.countdown

import androidx.compose.ui.unit.Dp
import buttons.ButtonSizes

data class CountDownCardSizes(
    val height: Dp,
    val subTitlePadding: Dp,
    val buttonSizes: ButtonSizes,
)
