package cards.feature

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** The feature card's text style and measures. */
data class GalaxyCardFeatureSizeValues(
    val textStyle: TextStyle,
    val cardWidth: Dp,
    val cardHeight: Dp,
    val textWidth: Dp,
    val iconSize: Dp,
    val backIconSize: Dp,
    val textPadding: PaddingValues,
)

/** The feature card's colours. */
data class GalaxyCardFeatureColorValues(
    val containerColor: Color,
    val contentColor: Color,
    val backIconColor: Color,
    val borderColor: Color,
    val arcColor: Color,
)
