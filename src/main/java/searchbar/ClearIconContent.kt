/*
 * Draws the clear-query icon from the ic_cross drawable with the given description, tinted with
 * searchColors.contentColor, for the clear button in TextFieldContent.
 */
package searchbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.res.DrawableResources

class ClearIconContent(
    private val contentDescription: String,
    private val searchColors: SearchColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(DrawableResources.ic_cross),
            contentDescription,
            tint = searchColors.contentColor,
        )
    }
}
