package app.cards

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ScreenType

/** The sizes of a list card (GalaxyCardList) for one window size. */
data class GalaxyCardListDimensions(
    val cardWidth: Dp,
    val textSpacing: Dp,
    val imageSpacing: Dp,
    val imageWidth: Dp,
    val imageHeight: Dp,
    val actionsTopSpacing: Dp,
    val actionsHeight: Dp,
    val timerIconSize: Dp,
    val bottomSpacing: Dp,
)

/** The list card grows with the window: a 16:9 thumbnail beside the title, the actions below. */
fun galaxyCardListDimensions(screenType: ScreenType.WindowSize): GalaxyCardListDimensions = when (screenType) {
    is ScreenType.WindowSize.Compact -> GalaxyCardListDimensions(360.dp, 8.dp, 12.dp, 112.dp, 63.dp, 8.dp, 32.dp, 16.dp, 16.dp)
    is ScreenType.WindowSize.Medium -> GalaxyCardListDimensions(720.dp, 12.dp, 24.dp, 208.dp, 117.dp, 12.dp, 40.dp, 20.dp, 24.dp)
    is ScreenType.WindowSize.Expanded -> GalaxyCardListDimensions(560.dp, 8.dp, 16.dp, 160.dp, 90.dp, 12.dp, 40.dp, 20.dp, 24.dp)
}
