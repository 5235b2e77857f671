package quatebex

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme.ScreenType.WindowSize as ScreenType

@Composable
internal fun QuateBexSizeInfo(
    screenInfo: ScreenType
): QuateBexSize =
    when (screenInfo) {
        is ScreenType.Compact -> GalaxyQuateBexSize.compact()
        is ScreenType.Expanded -> GalaxyQuateBexSize.medium()
        is ScreenType.Medium -> GalaxyQuateBexSize.large()
    }

/** The gap that the demos leave under an article card: the card's head margin for the window size. */
data class QuateBexSpacing(val bottomSpacing: Dp)

@Composable
fun resolveSize(screenInfo: ScreenType): QuateBexSpacing = QuateBexSpacing(QuateBexSizeInfo(screenInfo).headMargin)
