/*
 * Renders one live-feed article as a white, outlined, rounded card. The card holds a taxonomy
 * badge and a title of up to three lines on the left, and an 80dp cropped thumbnail on the right.
 * A boolean resource picks the top gap for tablets, and the card's height is capped at 156dp. A
 * tap passes the article's url to onClick only when both the url and the callback are non-null.
 */
package app.iframe

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cardlive.LiveContentItem
import coil.compose.AsyncImage
import design.R
import app.ui.theme.GalaxyTheme
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.PlayMode
import badge.ShuffleSize

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticleLiveMessage(
    modifier: Modifier = Modifier,
    article: LiveContentItem.Article,
    onClick: ((String) -> Unit)? = null,
) {
    // The value comes from resources, so it can differ by device configuration. Here it only
    // changes the top padding.
    val isTablet = booleanResource(R.bool.is_tablet)

    // Both branches fill the width and cap the height at 156dp. Only the top gap differs: 24dp on
    // tablets and 16dp otherwise. Because padding follows heightIn in the chain, the gap counts
    // against the cap. On a phone that leaves at most 140dp for the card.
    val articleHeight = if (isTablet) {
        Modifier
            .fillMaxWidth()
            .heightIn(max = 156.dp)
            .padding(top = 24.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .heightIn(max = 156.dp)
            .padding(top = 16.dp)
    }
    // The Surface is always clickable. When the article has no url, a tap does nothing.
    Surface(
        onClick = {
            article.url?.let { url ->
                onClick?.invoke(url)
            }
        },
        modifier = modifier.then(articleHeight),
        shape = RoundedCornerShape(GalaxyTheme.radius.spacing8),
        color = Color.White,
        border = BorderStroke(1.dp, GalaxyTheme.colors.outline),
        elevation = 0.dp
    ) {
        // The 12dp padding sits inside the border, around both the text column and the thumbnail.
        Row(modifier = Modifier.padding(12.dp)) {
            // weight(1f) gives the text column all the width left over after the fixed 80dp
            // thumbnail.
            Column(
                modifier = Modifier.weight(1f).wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The badge appears only when taxonomy has text. The Spacer below is
                // unconditional, so the title always starts 8dp lower, with or without a badge.
                if (!article.taxonomy.isNullOrEmpty()) {
                    BadgeGalaxy(
                        viewData = BadgeGalaxyViewData(
                            PlayMode.Stream,
                            article.taxonomy
                        ), badgeSize =ShuffleSize.SMALL
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // A null title is shown as an empty string. Long titles are cut to three lines
                // with an ellipsis.
                Text(
                    text = article.title ?: "",
                    color = GalaxyTheme.colors.titleText,
                    style = GalaxyTheme.typography.cardTitle2,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // article.media goes to Coil unchanged as the model. The same article fallback
            // drawable is shown while loading and on error. Crop fills the 80dp square and trims
            // the overflow.
            AsyncImage(
                model = article.media,
                contentDescription = "",
                modifier = Modifier.size(80.dp),
                placeholder = painterResource(id = R.drawable.fallback_thumbnail_article),
                error = painterResource(R.drawable.fallback_thumbnail_article),
                contentScale = ContentScale.Crop
            )
        }

    }
}
