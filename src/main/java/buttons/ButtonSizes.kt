/*
 * Groups the dimensions for one button size: text style, minimum width, height, icon size,
 * iconPaddingValues and content padding.
 */
package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ButtonSizes(
    val textStyle: TextStyle,
    val minWidth: Dp,
    val height: Dp,
    val iconSize: Dp,
    val iconPaddingValues: Dp,
    val contentPadding: PaddingValues,
)
