/*
 * Groups the dimensions shared by the taxonomy row, its buttons and its placeholders.
 */
package app.taxonomy

import androidx.compose.ui.unit.Dp
import buttons.ButtonSizes

data class TaxonomySize(
    val paddingHorizontal: Dp,
    val paddingVertical: Dp,
    val buttonSizes: ButtonSizes,
    val paddingContainer: Dp,
    val widthButton: Dp
)
