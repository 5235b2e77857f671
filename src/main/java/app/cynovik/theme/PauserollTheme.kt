package app.cynovik.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/** The pauseroll overlay's colours (app/cynovik): its ad label and ripples stand out in yellow. */
object PauserollTheme {
    val highlightColor = Color(0xFFF5C400)
}

/** What the pauseroll draws over its colours: dark text on the label, white icons on the image. */
object PauserollContentColors {
    val labelTextColor = Color(0xFF111111)
    val iconColor = Color.White
}

class PauserollShapes(val labelShape: Shape)

val pauserollShapes = PauserollShapes(labelShape = RoundedCornerShape(4.dp))

/** Tablets and TVs (smallest width 600dp or more) get the larger text. */
@Composable
fun isLarge(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600
