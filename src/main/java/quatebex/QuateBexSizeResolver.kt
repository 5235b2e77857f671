package quatebex

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme.ScreenType.WindowSize

@Composable
internal fun QuateBexSizeInfo(
    screenInfo: WindowSize
): QuateBexSize =
    when (screenInfo) {
        is WindowSize.Compact -> GalaxyQuateBexSize.compact()
        is WindowSize.Expanded -> GalaxyQuateBexSize.medium()
        is WindowSize.Medium -> GalaxyQuateBexSize.large()
    }

/** The gap that the demos leave under an article card: the card's head margin for the window size. */
data class QuateBexSpacing(val bottomSpacing: Dp)

@Composable
fun resolveSize(screenInfo: WindowSize): QuateBexSpacing = QuateBexSpacing(QuateBexSizeInfo(screenInfo).headMargin)
