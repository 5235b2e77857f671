/*
 * Holds the padding, height and list spacing values that lay out an article carousel.
 */
package quatebex

import androidx.compose.ui.unit.Dp

data class QuateBexCarrouselSizes(
    val contentTopPadding: Dp,
    val topSectionPaddingStart: Dp,
    val topSectionPaddingEnd: Dp,
    val bottomSectionHeight: Dp,
    val listContentSpacing: Dp,
)
