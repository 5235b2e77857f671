/*
 * Carries five colors together for search UI; SearchListBuilder reads only contentColor.
 */
package searchbar

import androidx.compose.ui.graphics.Color

class SearchColors(
    val containerColor: Color,
    val selectedColor: Color,
    val contentColor: Color,
    val disabledColor: Color,
    val focusColor: Color
)
