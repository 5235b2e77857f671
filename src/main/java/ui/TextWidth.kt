package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

/** The width that [text] takes on one line in [style]. */
@Composable
fun measureTextWidth(text: String, style: TextStyle): Dp {
    val width = rememberTextMeasurer().measure(text, style, maxLines = 1).size.width
    return with(LocalDensity.current) { width.toDp() }
}
