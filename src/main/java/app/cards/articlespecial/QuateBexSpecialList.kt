/*
 * Renders a titled, horizontally scrolling row of special article cards on a grey background, with
 * two half-circle decorations drawn behind the start of the row. All spacing and sizes come from
 * cardSpecialListSizeInfo for the current screen type. Each list entry is rebuilt into a new view
 * data passed to GalaxyQuateBexSpecial. The card's callbacks forward that entry's id, title, share
 * URL or list position to the caller's handlers.
 */
package app.cards.articlespecial

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.res.StringResources
import app.ui.theme.GalaxyColors
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.DimensionDefaults
import androidx.compose.ui.unit.dp
import app.ui.theme.rememberScreenInfo

@Composable
fun QuateBexSpecialList(
    modifier: Modifier = Modifier,
    title: String? = null,
    list: List<QuateBexSpecialViewData>,
    onShareItem: (title: String, shareUri: String) -> Unit,
    onBookmarkItem: (id: Int) -> Unit,
    onClickItem: (id: Int, index: Int) -> Unit,
    onClickAudioItem: (id: Int) -> Unit
) {
    val screenType = rememberScreenInfo().sizeInfo
    val dimensions = DimensionDefaults.dimensionsSaver.current
    val sizeInfo = cardSpecialListSizeInfo(screenType)
    // Only Compact windows take the fixed leading spacer below; every other window type uses a
    // width fraction.
    val isCompact = screenType is ScreenType.WindowSize.Compact
    val colors = GalaxyColors

    Column(
        modifier = modifier
            .background(colors.grey32)
            .padding(vertical = sizeInfo.contentMargin),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            val titleStyle = GalaxyTheme.typography.cardTitle2
            // A null title falls back to the editorial_selection string resource, so callers pass
            // null to get the default heading.
            val bodyTitle = title ?: stringResource(StringResources.editorial_selection)

            Text(
                text = bodyTitle,
                modifier = Modifier
                    .fillMaxWidth(sizeInfo.width)
                    .padding(start = sizeInfo.paddingText),
                color = colors.grey248b,
                style = titleStyle
            )
        }
        Spacer(modifier = Modifier.size(dimensions.dimension7.dp))

        // Box draws its children in order, so the canvas column is painted first and the LazyRow's
        // cards appear over it.
        Box(contentAlignment = Alignment.CenterStart) {
            Column(
                modifier = Modifier.offset(x = sizeInfo.canvasOffset),
                verticalArrangement = Arrangement.spacedBy(sizeInfo.canvasMargin),
            ) {
                // Two equal arcs are stacked vertically, spaced by canvasMargin and shifted
                // sideways by canvasOffset.
                repeat(2) {
                    Canvas(modifier = Modifier.size(sizeInfo.canvasSize)) {
                        // Left half circle
                        drawArc(
                            color = GalaxyColors.grey65b,
                            startAngle = 90f,
                            sweepAngle = -180f,
                            useCenter = false,
                        )
                    }
                }
            }

            LazyRow {
                item {
                    Spacer(
                        modifier = Modifier.then(
                            when {
                                // A fixed paddingStart size in compact windows, otherwise a share
                                // of the row's width: a paddingWidth of 0.1 in a 1000dp row gives
                                // 100dp.
                                isCompact -> Modifier.size(sizeInfo.paddingStart)
                                else -> Modifier.fillParentMaxWidth(sizeInfo.paddingWidth)
                            }
                        )
                    )
                }
                itemsIndexed(list) { index: Int, item: QuateBexSpecialViewData ->
                    if (index != 0) {
                        Spacer(Modifier.size(sizeInfo.cardSpaces))
                    }
                    // The card gets the copied view data, while the callbacks below read the
                    // original item, including shareUrl.
                    GalaxyQuateBexSpecial(
                        // Copy passed to the card, leaving the last field at its default
                        viewData = QuateBexSpecialViewData(
                            item.id,
                            item.title,
                            item.badge,
                            item.image,
                            item.articleType,
                            item.imageDescription,
                            item.timerReadingText,
                            item.isBookmarked
                        ),
                        onShare = { onShareItem(item.title, item.shareUrl.orEmpty()) },
                        onBookmark = { onBookmarkItem(item.id) },
                        onClick = { onClickItem(item.id, index) },
                        onClickAudio = { onClickAudioItem(item.id) }
                    )
                }
                item {
                    // The trailing spacer keeps the last card off the row's end edge when scrolled
                    // fully.
                    Spacer(Modifier.width(sizeInfo.cardSpaces))
                }
            }
        }
    }
}
