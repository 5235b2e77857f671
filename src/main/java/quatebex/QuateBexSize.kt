/*
 * Groups the measurements of a QuateBex article card: width is a ready-made Modifier, and every
 * other field is a Dp.
 */
package quatebex

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

public data class QuateBexSize(
    val width: Modifier,
    val badgeMargin: Dp,
    val textMargin: Dp,
    val imageWidth: Dp,
    val imageHeight: Dp,
    val barTopMargin: Dp,
    val timerIconSize: Dp,
    val actionsIconSize: Dp,
    val barBottomMargin: Dp,
    val iconType: Dp,
    val headMargin: Dp,
)
