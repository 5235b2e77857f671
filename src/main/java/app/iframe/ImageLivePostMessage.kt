/*
 * Shows an image post with an optional caption, sized by the current window size class. Two width
 * tables exist: the default one is centered, and a narrower "alternate" one is start-aligned. The
 * image is loaded with an ImageLoader that can decode animated images. A tap hands the URL to
 * openImage only when the URL is non-null. The caption reuses the image's width modifier, so it
 * wraps within the same column width as the image.
 */
package app.iframe

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import design.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

@Composable
fun ImageLivePostMessage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String?,
    alternate : Boolean = false,
    openImage: (String) -> Unit,
) {

    // The size class drives every width below. The when expressions have no else branch, so these
    // three subtypes cover every WindowSize.
    val sizeInfo = rememberScreenInfo().sizeInfo

    // Compact fills the available width. Larger windows use a fixed width, and Medium (485dp) is
    // wider than Expanded (445dp).
    val imageWidth = when (sizeInfo) {
        is ScreenType.WindowSize.Compact -> {
            Modifier
                .fillMaxWidth()
        }
        is ScreenType.WindowSize.Expanded -> {
            Modifier
                .width(445.dp)
        }
        is ScreenType.WindowSize.Medium -> {
            Modifier
                .width(485.dp)
        }
    }

    // Alternate widths are narrower in every class: 176dp compact, 412dp medium and 342dp
    // expanded.
    val alternateImageWidth = when (sizeInfo) {
        is ScreenType.WindowSize.Compact -> {
            Modifier
                .width(176.dp)
        }
        is ScreenType.WindowSize.Expanded -> {
            Modifier
                .width(342.dp)
        }
        is ScreenType.WindowSize.Medium -> {
            Modifier
                .width(412.dp)
        }
    }

    // For example, alternate on a Medium window gives a 412dp image at the start. Non-alternate on
    // Compact gives a full-width, centered image.
    val rowAlign = if(alternate) Alignment.Start else Alignment.CenterHorizontally

    val imageModifier = if (alternate) alternateImageWidth else imageWidth

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = rowAlign,
    ) {
            // wrapContentSize after the width lets the image measure smaller than that width. The
            // article thumbnail shows while loading, and a separate live-post fallback shows on
            // error. FillWidth scales the image to the width, keeping its aspect ratio.
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                imageLoader = ImageLoader
                    .Builder(LocalContext.current)
                    .components {
                        // Animated images: platform ImageDecoder from API 28, GIF decoder below
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build(),
                modifier = imageModifier
                    .wrapContentSize()
                    .clickable {
                        // A null URL still takes the tap but opens nothing.
                        if (imageUrl != null) {
                            openImage(imageUrl)
                        }
                    },
                placeholder = painterResource(id = R.drawable.fallback_thumbnail_article),
                error = painterResource(id = R.drawable.fallback_image_live_post),
                contentScale = ContentScale.FillWidth,
            )
        // Only a null title skips the caption. An empty string still adds the spacer and an empty
        // Text.
        if(title!=null) {

            // dimension7 is a plain number turned into dp here.
            Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp))
            // The inner Column gets the same width modifier as the image. That keeps the centered
            // caption lined up under the image rather than spanning the whole row.
            Column(
                modifier = imageModifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    color = GalaxyTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = GalaxyTheme.typography.body16Regular
                )
            }
        }
    }
}
