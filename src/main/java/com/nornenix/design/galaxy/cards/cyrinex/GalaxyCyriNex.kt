/*
 * Adapts a CyriNexItem to the CyriNexImpl card, choosing CartEventBarSizes and
 * CartEventBarSpacings from the current window size class. CyriNexCarousel calls Default once per
 * list entry, and Default passes the item's fields and the tap callback straight through.
 */
package com.nornenix.design.galaxy.cards.cyrinex

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cyrinex.CartEventBarSizes
import cyrinex.CartEventBarSpacings
import cyrinex.CyriNexImpl
import app.res.DrawableResources
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

object GalaxyCyriNex {
    @Keep
    data class CyriNexItem(
        val title: String,
        val description: String,
        val linkURLs: Map<String, String>? = null,
        val icon: Int = DrawableResources.ic_card_feature
    )

    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        index: Int,
        item: CyriNexItem,
        onClick: () -> Unit
    ) {
        val screenType = rememberScreenInfo()

        val sizes = when (screenType.sizeInfo) {
            ScreenType.WindowSize.Compact -> CartEventBarSizes.compact()
            ScreenType.WindowSize.Expanded -> CartEventBarSizes.medium()
            ScreenType.WindowSize.Medium -> CartEventBarSizes.expanded()
        }

        /**
         * Both lookups read the same sizeInfo, so sizes and spacings always come from one size
         * class.
         */
        val spacings = when (screenType.sizeInfo) {
            ScreenType.WindowSize.Compact -> CartEventBarSpacings.compact()
            ScreenType.WindowSize.Expanded -> CartEventBarSpacings.medium()
            ScreenType.WindowSize.Medium -> CartEventBarSpacings.expanded()
        }

        CyriNexImpl(
            modifier = modifier,
            index = index,
            title = item.title,
            subtitle = item.description,
            iconResId = item.icon,
            sizes = sizes,
            spacings = spacings,
            onClick = onClick
        )
    }
}
