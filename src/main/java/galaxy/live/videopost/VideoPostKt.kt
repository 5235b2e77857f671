/*
 * Renders a clickable video preview card: an image loaded from a URL at 16:9 with a play icon
 * centred over it, then an optional title. Top padding, inner padding, icon size and the gap under
 * the image all come from videoPostSizeInfo, picked from the window size class that
 * rememberScreenInfo reports.
 */
package galaxy.live.videopost

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import androidx.compose.ui.graphics.Color

@Composable
fun VideoPost(modifier: Modifier = Modifier, title: String?, imageUrl: String, onClick: (() -> Unit)?) {
  val videoPostSizeInfo = videoPostSizeInfo(screenInfo = rememberScreenInfo().sizeInfo)
  // The modifiers apply in order. Because clickable comes before the top padding, the tap area
  // includes that top gap. The border is drawn below the gap, and the inner padding goes inside
  // the border. A null onClick still leaves the card clickable, but a tap does nothing.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .clickable { onClick?.invoke() }
      .padding(top = videoPostSizeInfo.spacerTop)
      .border(1.dp, GalaxyTheme.colors.outline, RoundedCornerShape(4.dp))
      .padding(videoPostSizeInfo.spacerSize),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box {
      // The same fallback drawable shows while the image loads and if it fails. Crop fills the
      // 16:9 box and trims whatever overflows.
      AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.aspectRatio(16f / 9f).fillMaxSize(),
        placeholder = painterResource(DrawableResources.fallback_image_live_post),
        error = painterResource(id = DrawableResources.fallback_image_live_post),
        contentScale = ContentScale.Crop
      )
      // Color.Unspecified keeps the drawable's own colours instead of tinting it.
      Icon(
        painter = painterResource(DrawableResources.play_circular),
        contentDescription = null,
        modifier = Modifier.size(videoPostSizeInfo.iconSize).align(Alignment.Center),
        tint = Color.Unspecified
      )
    }
    Spacer(modifier = Modifier.height(videoPostSizeInfo.textSpacer))
    // When title is null, only the spacer follows the image.
    title?.let {
      Text(
        text = it,
        modifier = Modifier.fillMaxWidth(),
        color = GalaxyTheme.colors.text,
        textAlign = TextAlign.Left,
        style = GalaxyTheme.typography.cardTitle2
      )
    }
  }
}
