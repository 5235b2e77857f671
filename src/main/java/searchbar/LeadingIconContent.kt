/*
 * Draws the leading icon from the painter the caller chooses, tinted with
 * searchColors.contentColor; SearchBarContent switches that painter between the search and
 * back-arrow drawables.
 */
package searchbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

class LeadingIconContent(
    private val painter: Painter,
    private val contentDescription: String,
    private val searchColors: SearchColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter,
            contentDescription,
            tint = searchColors.contentColor,
        )
    }
}
