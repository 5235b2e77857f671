package quatebex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media2.IconButtonBookmark
import app.media2.IconButtonShare
import app.media2.MediaType2
import app.media2.toIconAndLabel
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import buttons.GalaxyButtonsSizes

/**
 * The QuateBex article card: badge, title, subtitle, the media icon with its caption, then a bar
 * with the time stamp or reading time and the share and bookmark buttons. A sponsored card shows
 * its subtitle as the sponsor line in the secondary colour.
 */
@Composable
fun galaxyQuateBex(
    modifier: Modifier = Modifier,
    title: String,
    isSponsored: Boolean = false,
    subTitle: String? = null,
    badge: BadgeGalaxyViewData?,
    timeStamp: String?,
    media: MediaType2? = null,
    mediaCaption: String? = null,
    timerReadingText: String,
    isShareEnabled: Boolean,
    isBookmarkEnabled: Boolean,
    onShare: () -> Unit,
    onBookmark: () -> Unit,
    onArticleClicked: () -> Unit,
) {
    val size = QuateBexSizeInfo(rememberScreenInfo().sizeInfo)
    val buttonSizes = GalaxyButtonsSizes.medium()
    Column(modifier = modifier.then(size.width).clickable(onClick = onArticleClicked)) {
        Spacer(Modifier.height(size.headMargin))
        if (badge != null) {
            BadgeGalaxy(viewData = badge, badgeSize = ShuffleSize.SMALL)
            Spacer(Modifier.height(size.badgeMargin))
        }
        Text(title, style = GalaxyTheme.typography.cardTitle2, color = GalaxyTheme.colors.titleDefault)
        if (!subTitle.isNullOrEmpty()) {
            Spacer(Modifier.height(size.textMargin))
            Text(
                subTitle,
                style = GalaxyTheme.typography.body16Regular,
                color = if (isSponsored) GalaxyTheme.colors.textSecondary else GalaxyTheme.colors.text,
            )
        }
        val (icon, label) = media?.toIconAndLabel() ?: Pair(null, null)
        if (icon != null) {
            Spacer(Modifier.height(size.textMargin))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(icon), contentDescription = label, modifier = Modifier.size(size.iconType))
                Spacer(Modifier.width(size.badgeMargin))
                Text(mediaCaption ?: label.orEmpty(), style = GalaxyTheme.typography.metadata2Regular, color = GalaxyTheme.colors.textSecondary)
            }
        }
        Spacer(Modifier.height(size.barTopMargin))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(size.badgeMargin)) {
            Text(
                timeStamp?.takeIf { it.isNotEmpty() } ?: timerReadingText,
                modifier = Modifier.weight(1f),
                style = GalaxyTheme.typography.metadata2Regular,
                color = GalaxyTheme.colors.textSecondary,
            )
            if (isShareEnabled) IconButtonShare(buttonSizes) { onShare() }
            IconButtonBookmark(buttonSizes, isBookmarkEnabled) { onBookmark() }
        }
        Spacer(Modifier.padding(bottom = size.barBottomMargin))
    }
}
