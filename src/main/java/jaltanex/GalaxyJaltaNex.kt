package jaltanex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo

object GalaxyJaltaNex {
    /**
     * Composable that displays card promotion
     * @param data contains data required to initialize card
     * @param modifier Modifier
     * @param onCardClick Callback, triggered on card click
     * */
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        data: JaltaNexData,
        onCardClick: () -> Unit
    ) {
        val screenInfo = rememberScreenInfo()
        // The when has no else branch, so a new WindowSize value needs its own defaults here
        // before this compiles.
        val sizes = when (screenInfo.sizeInfo) {
            WindowSize.Compact -> JaltaNexDefaults.compact()
            WindowSize.Medium -> JaltaNexDefaults.medium()
            WindowSize.Expanded -> JaltaNexDefaults.expanded()
        }
        // Each JaltaNexData field is forwarded by hand, so a field added to the data class is
        // ignored until it is passed here.
        return JaltaNex(
            modifier = modifier,
            cardSize = data.type,
            onClick = onCardClick,
            badgeIcon = data.imageRes,
            image = data.videoRes,
            title = data.title,
            description = data.action,
            badgeText = data.imageUrl,
            backgroundColor = data.backgroundColor,
            sizes = sizes
        )
    }
}
