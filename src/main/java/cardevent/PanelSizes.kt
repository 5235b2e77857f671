package cardevent

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Carrousel panel sizes: paddings around the header, the panel's height, its background image, the
 * space before the first card (leading) and between cards.
 */
data class PanelSize(
    val topPadding: Dp,
    val startPadding: Dp,
    val endPadding: Dp,
    val badgeSpacing: Dp,
    val height: Dp,
    val imageWidth: Dp,
    val imageHeight: Dp,
    val leading: Dp,
    val spacing: Dp,
)

object PanelSizes {
    /**
     * The three presets are shared static instances, and the getters below return these same
     * objects. Arguments are positional, so their order must follow the PanelSize constructor.
     */
    val small = PanelSize(
        24.dp,
        16.dp,
        8.dp,
        8.dp,
        301.dp,
        156.dp,
        243.dp,
        102.dp,
        16.dp,
    )

    val medium = PanelSize(
        24.dp,
        32.dp,
        32.dp,
        8.dp,
        328.dp,
        271.dp,
        287.dp,
        129.dp,
        16.dp,
    )

    val large = PanelSize(
        32.dp,
        40.dp,
        40.dp,
        12.dp,
        383.dp,
        252.dp,
        287.dp,
        105.dp,
        20.dp,
    )
}
