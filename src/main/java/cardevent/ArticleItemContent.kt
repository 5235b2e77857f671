/*
 * Draws one fixed-width article card for a horizontal carrousel, built only from the values and
 * callbacks the caller passes in. The whole card is one click target, while the share and bookmark
 * buttons have their own handlers. The image area stacks the loaded picture, an optional badge at
 * the top start and, for any media type other than NoMedia, the icon and label from imageArticle
 * at the bottom start. Below it come the title and a row with the optional reading time, pushed to
 * the left of the two buttons.
 */
package cardevent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media2.IconButtonBookmark
import app.media2.IconButtonShare
import app.media2.MediaType2
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import buttons.GalaxyButtonsSizes
import coil.compose.AsyncImage

/**
 * The article card of the carrousels: the 16:9 image with the badge over it and, for a video,
 * slideshow or audio, the media icon and label (imageArticle) at its foot; the title; the reading
 * time with the share and bookmark buttons.
 */
object ArticleItemContent {
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        index: Int,
        title: String,
        timerReadingText: String?,
        badge: BadgeGalaxyViewData?,
        imageContentDescription: String,
        imageUrl: String,
        bookmarked: Boolean,
        articleType: MediaType2,
        imageArticle: Pair<Int, String>,
        onShare: () -> Unit,
        onBookmark: () -> Unit,
        onClick: () -> Unit,
    ) {
        // Medium sizes are shared by both icon buttons, so the two match in the footer row.
        val buttonSizes = GalaxyButtonsSizes.medium()
        // The width is fixed at 200 dp. The semantics mark the card as row 0, column index, of a
        // one-row collection, so accessibility services can announce its position.
        Column(
            modifier = modifier
                .width(200.dp)
                .background(GalaxyTheme.colors.cardBackground)
                .clickable(onClick = onClick)
                .semantics { collectionItemInfo = CollectionItemInfo(0, 1, index, 1) },
        ) {
            // The Box holds the 16:9 frame, so the badge and media label align to the image's
            // corners. At 200 dp wide the image is 112.5 dp high.
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                // The same fallback drawable shows while loading and on error, and Crop fills the
                // frame without letterboxing.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = imageContentDescription,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    placeholder = painterResource(DrawableResources.fallback_thumbnail_article),
                    error = painterResource(DrawableResources.fallback_thumbnail_article),
                    contentScale = ContentScale.Crop,
                )
                badge?.let {
                    BadgeGalaxy(Modifier.align(Alignment.TopStart).padding(8.dp), it, ShuffleSize.SMALL)
                }
                // imageArticle is read only inside this branch, so for NoMedia its icon and label
                // are ignored.
                if (articleType != MediaType2.NoMedia) {
                    Row(
                        modifier = Modifier.align(Alignment.BottomStart).padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(imageArticle.first),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = GalaxyTheme.colors.onPrimary,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(imageArticle.second, color = GalaxyTheme.colors.onPrimary, style = GalaxyTheme.typography.captionRegular)
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // Titles longer than four lines end with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.cardTitle3,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null reading time drops both the timer icon and its text. An empty string
                // still shows the icon beside blank text.
                timerReadingText?.let {
                    Icon(
                        painter = painterResource(DrawableResources.ic_timer_outlined),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = GalaxyTheme.colors.textSecondary,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(it, color = GalaxyTheme.colors.textSecondary, style = GalaxyTheme.typography.captionRegular)
                }
                // The weighted spacer takes the remaining width, so the share and bookmark buttons
                // sit at the row's end whether or not the timer is shown.
                Spacer(Modifier.weight(1f))
                IconButtonShare(size = buttonSizes, onClick = onShare)
                // The checked state comes only from bookmarked. The card keeps no bookmark state
                // of its own, so the icon changes only when the caller passes a new value.
                IconButtonBookmark(size = buttonSizes, checked = bookmarked, onClick = onBookmark)
            }
        }
    }
}
