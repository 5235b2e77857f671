/*
 * Builds one shared GalaxyShapes of ten corner sizes, from 0 to 50 dp. It exposes the set through
 * a composition local and derives Material Shapes from two of its radii.
 */
package app.ui.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

object ShapeDefaults {
    private val sizeZero = 0.dp
    private val sizeTwo = 2.dp
    private val sizeFour = 4.dp
    private val sizeEight = 8.dp
    private val sizeSixteen = 16.dp
    private val sizeEighteen = 18.dp
    private val sizeTwentyFour = 24.dp
    private val sizeThirtySix = 36.dp
    private val sizeThirtyEight = 38.dp
    private val sizeFifty = 50.dp

    /**
     * These arguments are positional, so their smallest-to-largest order must match the parameter
     * order of the GalaxyShapes constructor.
     */
    val shapes = GalaxyShapes(
        CornerSize(sizeZero),
        CornerSize(sizeTwo),
        CornerSize(sizeFour),
        CornerSize(sizeEight),
        CornerSize(sizeSixteen),
        CornerSize(sizeEighteen),
        CornerSize(sizeTwentyFour),
        CornerSize(sizeThirtySix),
        CornerSize(sizeThirtyEight),
        CornerSize(sizeFifty)
    )

    val shapesSaver = compositionLocalOf { shapes }

    /**
     * Small and medium both use the 4 dp radius and large uses 0 dp, so large components get
     * square corners.
     */
    val fallbackStyle = Shapes(
        small = RoundedCornerShape(shapes.radius4),
        medium = RoundedCornerShape(shapes.radius4),
        large = RoundedCornerShape(shapes.radius0)
    )
}
