/*
 * Renders a radio-style card whose dimensions follow the current window size class, and passes the
 * card data and selection flag to cardRadio. Selection state is not held here; the caller supplies
 * isSelected and receives changes through onCardClick.
 */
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
        // The when is exhaustive over the three window sizes, so adding one needs a new branch.
        val screenSizes = when (rememberScreenInfo().sizeInfo) {
            ScreenType.WindowSize.Compact -> CardRadioSizes.compact()
            ScreenType.WindowSize.Medium -> CardRadioSizes.expanded()
            ScreenType.WindowSize.Expanded -> CardRadioSizes.medium()
        }
        cardRadio(
            modifier = modifier,
            title = data.title,
            subtitle = data.subTitle,
            type = data.type,
            sizes = screenSizes,
            selected = isSelected,
            onSelectedChange = onCardClick
        )
    }
}
