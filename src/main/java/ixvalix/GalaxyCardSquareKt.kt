/*
 * Renders a clickable square card: a square image (a local drawable, or a remote URL loaded with
 * Coil) with an optional icon laid over its bottom-left corner, then a title, an optional date
 * line and an optional duration row with a timer icon. Card dimensions come from
 * cardSquareSizesInfo, using the window size class reported by rememberScreenInfo. Spacing, colors
 * and typography come from GalaxyTheme, so the card must be composed inside GalaxyTheme. The
 * preview wraps a horizontal sample row, one divider followed by four cards, in that theme.
 */
package ixvalix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import resources.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import coil.compose.AsyncImage
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem

/**
 * Preview entry point; wrapping the sample row in GalaxyTheme lets every GalaxyTheme.colors,
 * spacing and typography lookup in the cards resolve.
 */
@Preview
@Composable
fun GalaxyCardSquare(){
    GalaxyTheme(content = {
        CardSquareSingletons.sampleColumnContent(PaddingValues())
    })
}
/**
 * Holds no state of its own: sizes are read again on each composition, and clicking anywhere in
 * the card's sizeSquare-wide box invokes onClick.
 */
@Composable
fun GalaxyCardSquareImpl(item:CardSquareItem, onClick: () -> Unit){

    val screenInfo = rememberScreenInfo()
    // The size class picks one preset, for example a Compact window yields
    // CardSquareSizes.compact(). The image square, timer icon size and gap above the timer all
    // come from that one set.
    val sizes = cardSquareSizesInfo(screenInfo.sizeInfo)
        Box(
            modifier = Modifier.width(sizes.sizeSquare)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Bottom
            ) {
                // The image area is sizeSquare on both sides; images fill its width with Crop, so
                // non-square images are trimmed to the square.
                Box(
                    modifier = Modifier.size(sizes.sizeSquare),
                    contentAlignment = Alignment.BottomStart
                ) {
                    val border = BorderStroke(1.dp, GalaxyTheme.colors.primary)
                    // Only Resource and Remote images are drawn; any other ImageModel leaves the
                    // square blank while it still takes its space, so the text below stays in
                    // place.
                    when (item.img) {
                        is ImageModel.Resource -> {
                            Image(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(border),
                                painter = painterResource((item.img as ImageModel.Resource).resId),
                                contentDescription = "image card",
                                contentScale = ContentScale.Crop
                            )
                        }
                        is ImageModel.Remote -> {
                            // While loading, Coil shows the item's placeholderImg, and if loading
                            // fails it shows errorImg; both are passed to painterResource, so they
                            // must be valid drawable ids.
                            AsyncImage(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(border),
                                model = (item.img as ImageModel.Remote).url,
                                contentDescription = "image card",
                                placeholder = painterResource(item.placeholderImg),
                                error = painterResource(item.errorImg),
                                contentScale = ContentScale.Crop
                            )

                        }
                        else -> {

                        }
                    }

                    // Declared after the image in the same Box, so it is drawn on top of it, inset
                    // by dimension3 from the bottom-start corner.
                    item.icon?.let { icon ->
                        Image(
                            painter = painterResource(icon),
                            contentDescription = "Icon square",
                            modifier = Modifier
                                .padding(GalaxyTheme.spacing.dimension3.dp)
                                .size(GalaxyTheme.spacing.dimension11.dp),
                        )

                    }
                }
                // Stays even when the title is empty, so there is always a dimension7 gap under
                // the image.
                Spacer(modifier = Modifier.size(GalaxyTheme.spacing.dimension7.dp))

                // A null title renders as an empty string, so the slot remains; long titles are
                // cut after four lines with an ellipsis.
                Text(
                    text = item.text ?: "",
                    style = GalaxyTheme.typography.cardTitle3,
                    color = GalaxyTheme.colors.titleText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,

                    )
                // Shown only when date is non-null and non-empty; the spacer sits inside the
                // check, so no gap is left when the date is missing.
                item.date?.let { date ->
                    if (date.isNotEmpty()) {
                        Spacer(modifier = Modifier.size(GalaxyTheme.spacing.dimension7.dp))
                        Text(
                            text = "Diffusé le ${item.date}",
                            style = GalaxyTheme.typography.body16Regular,
                            color = GalaxyTheme.colors.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,

                            )
                    }
                }
                // Same rule as the date: a null or empty duration hides both the spacer and the
                // row. Its gap uses sizes.timerTopPadding rather than a theme spacing value.
                item.duration?.let { duration ->
                    if (duration.isNotEmpty()) {
                        Spacer(modifier = Modifier.size(sizes.timerTopPadding))
                        // Merged so the timer icon and the duration are read as one element
                        Row(
                            modifier = Modifier.semantics(true) { },
                            verticalAlignment = Alignment.CenterVertically,
                        )
                        {
                            // With the row merged, this description is read together with the
                            // duration text that follows it.
                            Icon(
                                painter = painterResource(id = DrawableResources.ic_timer_outlined),
                                contentDescription = "temps de lecture de",
                                modifier = Modifier.size(sizes.timerIconSize),
                                tint = GalaxyTheme.colors.text
                            )
                            Spacer(modifier = Modifier.size(GalaxyTheme.spacing.dimension5.dp))
                            Text(
                                text = duration,
                                color = GalaxyTheme.colors.text,
                                style = GalaxyTheme.typography.body16Regular,
                            )
                        }
                    }
                }
            }
        }
}

/**
 * Holds the sample content used by the preview; the lambda takes the padding to apply around the
 * row.
 */
object CardSquareSingletons{
    val sampleColumnContent: @Composable (PaddingValues) -> Unit = {
        val screenInfo = rememberScreenInfo()
        LazyRow(
            modifier = Modifier.fillMaxSize().padding(it).background(GalaxyTheme.colors.primary),
            horizontalArrangement = Arrangement.spacedBy(GalaxyTheme.spacing.dimension5.dp),
            contentPadding = PaddingValues(GalaxyTheme.spacing.dimension5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading divider's padding and margin vary by size class: Compact uses dimension7
            // for both, Medium uses dimension5 for both, and Expanded uses dimension5 padding with
            // a dimension9 margin.
            item {
                when(screenInfo.sizeInfo){
                    is ScreenType.WindowSize.Compact -> {
                        HorizontalLine(modifier = Modifier.width(100.dp).padding(GalaxyTheme.spacing.dimension7.dp), isVertical = true, margin = GalaxyTheme.spacing.dimension7.dp)
                    }
                    is ScreenType.WindowSize.Medium -> {
                        HorizontalLine(modifier = Modifier.width(100.dp).padding(GalaxyTheme.spacing.dimension5.dp), isVertical = true, margin = GalaxyTheme.spacing.dimension5.dp)
                    }
                    is ScreenType.WindowSize.Expanded -> {
                        HorizontalLine(modifier = Modifier.width(100.dp).padding(GalaxyTheme.spacing.dimension5.dp), isVertical = true, margin = GalaxyTheme.spacing.dimension9.dp)

                    }
                }

            }

            // Cards 1 to 3 use local drawables and take the Resource branch.
            item {
                GalaxyCardSquareImpl(
                    item = CardSquareItem(
                        id = 1,
                        img = ImageModel.Resource(R.drawable.img_accessor),
                        text = "Addons : Accessor"
                    ),
                    onClick = {}
                )
            }
            // Only this card sets icon, so it is the sample that shows the heart drawn over the
            // image.
            item {
                GalaxyCardSquareImpl(
                    item = CardSquareItem(
                        id = 2,
                        img = ImageModel.Resource(R.drawable.img_words),
                        text = "Addons : Words",
                        icon = R.drawable.ic_heart
                    ),
                    onClick = {}
                )
            }
            item {
                GalaxyCardSquareImpl(
                    item = CardSquareItem(
                        id = 3,
                        img = ImageModel.Resource(R.drawable.img_accessor),
                        text = "Addons : Accessor"
                    ),
                    onClick = {}
                )
            }
            // The Remote image sends this card through the AsyncImage branch; placeholderImg and
            // errorImg are not passed, so it uses whatever CardSquareItem supplies for them.
            item {
                GalaxyCardSquareImpl(
                    item = CardSquareItem(
                        id = 4,
                        img = ImageModel.Remote("url"),
                        text = "Addons : Accessor"
                    ),
                    onClick = {}
                )
            }

        }
    }
}
