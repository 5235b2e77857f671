/*
 * Supplies JaltaNexSizes for three window classes. Compact and medium each set their own width,
 * three heights and button sizes, and expanded reuses medium.
 */
package jaltanex

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtonsSizes

/** The JaltaNex card's measures for each window size class. */
object JaltaNexDefaults {
    /**
     * Heights step up with card size, 96, 200 and 320dp, and the action button grows from small to
     * large in step.
     */
    @Composable
    fun compact() = JaltaNexSizes(
        width = 328.dp,
        heightS = 96.dp,
        heightL = 200.dp,
        heightXl = 320.dp,
        actionButtonSizeS = GalaxyButtonsSizes.small(),
        actionButtonSizeL = GalaxyButtonsSizes.medium(),
        actionButtonSizeXl = GalaxyButtonsSizes.large(),
    )

    @Composable
    fun medium() = JaltaNexSizes(
        width = 400.dp,
        heightS = 112.dp,
        heightL = 240.dp,
        heightXl = 360.dp,
        actionButtonSizeS = GalaxyButtonsSizes.small(),
        actionButtonSizeL = GalaxyButtonsSizes.medium(),
        actionButtonSizeXl = GalaxyButtonsSizes.large(),
    )

    /**
     * Expanded returns exactly the medium measures, 400dp wide, so any change to medium also
     * changes expanded.
     */
    @Composable
    fun expanded() = medium()
}
