package cardradio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

object GalaxyCardRadio {
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        data: CardRadioData,
        isSelected: Boolean = false,
        onCardClick: (isSelected: Boolean) -> Unit,
    ) {
        // The when must cover every window size, so adding a size breaks compilation until it gets
        // a sizing here.
        val screenSizes = when (rememberScreenInfo().sizeInfo) {
            ScreenType.WindowSize.Compact -> HeadlineViewModel.compact()
            ScreenType.WindowSize.Medium -> HeadlineViewModel.medium()
            ScreenType.WindowSize.Expanded -> HeadlineViewModel.expanded()
        }
        cardRadio(
            modifier = modifier,
            title = data.title,
            subTitle = data.subTitle,
            type = data.type,
            screenSize = screenSizes,
            isSelected = isSelected,
            onCardClick = onCardClick
        )
    }
}
