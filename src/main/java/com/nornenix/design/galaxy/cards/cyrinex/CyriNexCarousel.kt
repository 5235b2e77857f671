/*
 * Renders a horizontally scrolling row of CyriNex cards, one per list entry, sized for the current
 * window class. Content reads the window size, picks a CyriNexCarouselSizes set and builds the row
 * modifier. LazyRow then composes each entry through GalaxyCyriNex.Default and reports taps back
 * as list positions.
 */
package com.nornenix.design.galaxy.cards.cyrinex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import com.nornenix.design.galaxy.cards.cyrinex.GalaxyCyriNex.CyriNexItem
import cyrinex.CyriNexCarouselSizes
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

object CyriNexCarousel {
  @Composable
  fun Content(
      list: List<CyriNexItem> = emptyList(),
      onClick: (index: Int) -> Unit,
  ) {
    val screenType = rememberScreenInfo()

    // The when covers every WindowSize value as an expression, so a new size class would fail to
    // compile here until a branch is added.
    val sizes =
        when (screenType.sizeInfo) {
          ScreenType.WindowSize.Compact -> CyriNexCarouselSizes.compact()
          ScreenType.WindowSize.Expanded -> CyriNexCarouselSizes.medium()
          ScreenType.WindowSize.Medium -> CyriNexCarouselSizes.expanded()
        }

    // Vertical padding sits on the row, while horizontal padding goes in contentPadding so items
    // scroll into it rather than being clipped. Accessibility gets one row by list.size columns,
    // e.g. five items give CollectionInfo(1, 5).
    val modifier =
        Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(GalaxyTheme.colors.surface)
            .padding(vertical = sizes.verticalPadding)
            .semantics { collectionInfo = CollectionInfo(1, list.size) }

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = sizes.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(sizes.horizontalArrangement)) {
          // Only the visible entries are composed, and each lambda captures the entry's position
          // in list, so onClick(2) means the third entry. An empty list still shows an empty,
          // padded row.
          itemsIndexed(list) { index, item ->
            GalaxyCyriNex.Default(
                index = index,
                item = item,
                onClick = { onClick.invoke(index) },
            )
          }
        }
  }
}
