/*
 * Shows a titled horizontal strip of short-video cards. On compact windows it uses a pager whose
 * pages scale with distance; on larger windows it uses a lazy row that snaps on fling.
 * ShuffleContent works out one horizontal padding and passes it, the list and the click listener
 * to whichever layout applies. Both layouts build each card through ShuffleItem, which rebuilds a
 * ShortVideo from the UI model and reports the click with the card's position in the list.
 */
package app.content4

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources5.R
import app.state3.ShuffleClickListener
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import badge.CardShuffle
import badge.shuffleContainerSizeInfo
import content2.ShortVideoUiModel
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import kotlin.math.absoluteValue

@Composable
fun ShuffleContent(
  modifier: Modifier = Modifier,
  title: String?,
  shorts: List<ShortVideoUiModel>,
  clickItemListener: ShuffleClickListener,
) {
  val configuration = LocalConfiguration.current
  val screenInfo = rememberScreenInfo()
  // Only the Compact window size gets the pager; every other size class falls through to the row.
  val isCompactScreen = screenInfo.sizeInfo is ScreenType.WindowSize.Compact
  val shuffleSizeInfo =
    shuffleContainerSizeInfo(
      screenInfo = screenInfo.sizeInfo,
    )
  // A null or empty title falls back to the block's string resource, so the header never shows
  // blank text.
  val blockTitle = title.takeUnless { it.isNullOrEmpty() } ?: stringResource(R.string.title_block_shuffle)

  // Half the size-info fraction of the screen width, plus a fixed extra; for example, fraction 0.1
  // on a 400 dp screen gives 20 dp plus the extra. The same value pads the title row's start and
  // the list's content, so the first card lines up with the icon.
  val horizontalPadding =
    (shuffleSizeInfo.horizontalPaddingFraction * configuration.screenWidthDp / 2).dp +
        shuffleSizeInfo.horizontalExtraPadding

  Column(modifier = modifier.background(color = GalaxyTheme.colors.background)) {
    Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp))
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = horizontalPadding)) {
        Icon(
          painter = painterResource(R.drawable.ic_timer_shuffle),
          contentDescription = null,
          modifier = Modifier.size(shuffleSizeInfo.iconSize),
          tint = GalaxyTheme.colors.onBackground,
        )
        Text(
          text = blockTitle,
          modifier =
            Modifier
              .padding(start = GalaxyTheme.spacing.dimension3.dp)
              .padding(top = GalaxyTheme.spacing.dimension3.dp),
          color = GalaxyTheme.colors.onBackground,
          style = GalaxyTheme.typography.headlineTitle4,
        )
    }
    Spacer(modifier = Modifier.height(shuffleSizeInfo.titleBottomSpacer))
    if (isCompactScreen) {
      CompactShufflePager(shorts = shorts, horizontalPadding = horizontalPadding, clickItemListener)
    } else {
      TabletShuffleRow(shorts, horizontalPadding, clickItemListener)
    }
    Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp))
  }
}

@Composable
private fun CompactShufflePager(shorts: List<ShortVideoUiModel>, horizontalPadding: Dp, clickItemListener: ShuffleClickListener) {
  // The page count lambda reads shorts.size. An empty list gives zero pages, so the page content
  // below never indexes into it.
  val pagerState =
    rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0.0f) {
      shorts.size
    }
  HorizontalPager(
    state = pagerState,
    contentPadding = PaddingValues(horizontal = horizontalPadding),
    pageSize = PageSize.Fixed(GalaxyTheme.spacing.dimension16.dp),
    pageSpacing = 4.dp,
  ) { page ->
    val short = shorts[page]
    ShuffleItem(
      shortVideo = short,
      index = page,
      modifier =
        // Pages shrink as they move away from the current page
        Modifier.graphicsLayer {
          // Distance in pages between this page and the scroll position, counting the partial
          // scroll. With current page 2, page 3 and an offset fraction of 0.25, it is |(2 − 3) +
          // 0.25| = 0.75.
          val pageOffset =
            (
              (pagerState.currentPage - page) +
                pagerState
                  .currentPageOffsetFraction
                ).absoluteValue

          // The offset is clamped to at most one page, so scaleX ranges from 0.90 to 1. At an
          // offset of 0.75 the fraction is 0.25, and scaleX = 0.9·0.75 + 1·0.25 = 0.925.
          lerp(
            start = 0.90f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f),
          ).also { scale ->
            scaleX = scale
          }
          // The vertical shrink is milder, with a floor of 0.93. At the same 0.75 offset, scaleY =
          // 0.93·0.75 + 0.25 = 0.9475.
          lerp(
            start = 0.93f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f),
          ).also { scale ->
            scaleY = scale
          }
        },
      clickItemListener = clickItemListener,
    )
  }
}

@Composable
private fun ShuffleItem(
  modifier: Modifier = Modifier,
  shortVideo: ShortVideoUiModel,
  index: Int,
  clickItemListener: ShuffleClickListener,
) {
  // A missing thumbnail is passed as an empty string, and the duration is shown with " min"
  // appended. On click, every field of the UI model is copied into a new ShortVideo, which goes to
  // the listener together with the index.
  CardShuffle(
    urlImage = shortVideo.thumbnail ?: "",
    description = shortVideo.title,
    readingTime = "${shortVideo.duration} min",
    modifier = modifier,
    onClick = { clickItemListener.onItemClick(
      index,
        ShortVideo(title = shortVideo.title,
      videoId = shortVideo.videoId,
      duration = shortVideo.duration,
      description = shortVideo.description,
      author = shortVideo.author,
      thumbnail = shortVideo.thumbnail,
      date = shortVideo.date))
    },
  )
}

@Composable
private fun TabletShuffleRow(shorts: List<ShortVideoUiModel>, horizontalPadding: Dp, clickItemListener: ShuffleClickListener) {
  val lazyListState = rememberLazyListState()
  // Snap fling makes a fling come to rest aligned on an item rather than stopping between two
  // cards.
  val flingBehavior = rememberSnapFlingBehavior(lazyListState = lazyListState)
  LazyRow(
    state = lazyListState,
    contentPadding = PaddingValues(horizontal = horizontalPadding),
    horizontalArrangement = Arrangement.spacedBy(GalaxyTheme.spacing.dimension3.dp),
    flingBehavior = flingBehavior,
  ) {
    // The item index is the list position, the same value the pager passes as its page, so both
    // layouts report clicks with identical indices.
    items(
      count = shorts.size,
    ) {
      ShuffleItem(shortVideo = shorts[it], index = it, clickItemListener = clickItemListener)
    }
  }
}

// Linear interpolation between start and stop, computed in double precision
private fun lerp(start: Float, stop: Float, fraction: Float): Float =
  (start * (1.0 - fraction) + stop * fraction).toFloat()
