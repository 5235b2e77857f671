package app.taxonomy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.ButtonSizes
import buttons.GalaxyButtonsSizes

object TaxonomiesViewSizes {

    /**
     * The compact fallbacks are 16, 16, small buttons, 8 and 50.
     */
    @Composable
    fun compact(
        paddingHorizontal: Dp = 16.dp,
        paddingVertical: Dp = 16.dp,
        buttonSizes: ButtonSizes = GalaxyButtonsSizes.small(),
        paddingContainer: Dp = 8.dp,
        widthButton: Dp = 50.dp,
    ): TaxonomySize =
        // The size is rebuilt only when one of its inputs changed.
        remember(paddingHorizontal, paddingVertical, buttonSizes, paddingContainer, widthButton) {
            TaxonomySize(paddingHorizontal, paddingVertical, buttonSizes, paddingContainer, widthButton)
        }

    /**
     * The tablet fallbacks are 40, 24, large buttons, 12 and 80.
     */
    @Composable
    fun tablet(
        paddingHorizontal: Dp = 40.dp,
        paddingVertical: Dp = 24.dp,
        buttonSizes: ButtonSizes = GalaxyButtonsSizes.large(),
        paddingContainer: Dp = 12.dp,
        widthButton: Dp = 80.dp,
    ): TaxonomySize =
        // The size is rebuilt only when one of its inputs changed.
        remember(paddingHorizontal, paddingVertical, buttonSizes, paddingContainer, widthButton) {
            TaxonomySize(paddingHorizontal, paddingVertical, buttonSizes, paddingContainer, widthButton)
        }
}
