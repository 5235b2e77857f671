package quatebex

import androidx.compose.runtime.Composable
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
