package app.ui.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Constructor and componentN order runs from radius0 up to radius50.
 */
data class GalaxyShapes(
    val radius0: CornerSize,
    val radius2: CornerSize,
    val radius4: CornerSize,
    val radius8: CornerSize,
    val radius16: CornerSize,
    val radius18: CornerSize,
    val radius24: CornerSize,
    val radius36: CornerSize,
    val radius38: CornerSize,
    val radius50: CornerSize,
    /** Border of a one-line input, and of an input that has grown to several lines. */
    val inputSingleLine: Shape = RoundedCornerShape(percent = 50),
    val inputMultiLine: Shape = RoundedCornerShape(16.dp),
)
