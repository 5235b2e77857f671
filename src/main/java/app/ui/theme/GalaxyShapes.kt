package app.ui.theme

import androidx.compose.foundation.shape.CornerSize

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
    val radius50: CornerSize
)
