/*
 * Draws one message entry of a live feed as a timeline row. On the left is a round avatar with a
 * vertical line beneath it. On the right are a title, an optional subtitle and an optional image,
 * which can carry a delete button. Sizes come from MessageLiveDefaults.dimensions(), and colors
 * and text styles come from GalaxyTheme. The subtitle style switches on a tablet boolean resource.
 * Optional parts appear only when their argument is non-null, and the nullable flags count as off
 * unless they are exactly true.
 */
package live.message

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.R
import coil.compose.AsyncImage
import app.ui.theme.GalaxyTheme

@Composable
fun showMessage(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    contentDescription: String? = null,
    isPlaceholder: Boolean? = false,
    placeholderUrl: String? = null,
    imageUrl: String? = null,
    canDelete: Boolean? = false,
    onDelete: (() -> Unit)? = null
) {
    val dimensions = MessageLiveDefaults.dimensions()
    val iconColor = GalaxyTheme.colors.iconTint
    val iconBackground = GalaxyTheme.colors.surfaceVariant
    // Read from resources, so the subtitle style follows the device configuration rather than a
    // caller argument.
    val isTablet = booleanResource(R.bool.is_tablet)
    // IntrinsicSize.Min makes the box as tall as its content's minimum intrinsic height, which
    // gives the weighted divider below a bounded height to fill.
    Box(modifier = modifier.height(IntrinsicSize.Min).width(dimensions.width)) {
        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.spacing)) {
            // Avatar with a vertical line below it
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    modifier = Modifier.size(dimensions.avatarSize),
                    model = if (isPlaceholder == true) R.drawable.placeholder_signature_live else placeholderUrl,
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_avatar),
                    error = painterResource(R.drawable.ic_avatar),
                    contentScale = ContentScale.Crop
                )
                // weight(1f) stretches the 1 dp line over the height left under the avatar, so the
                // line runs down to the bottom of the entry.
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .weight(1f)
                        .background(GalaxyTheme.colors.divider)
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.width(dimensions.textWidth),
                    style = GalaxyTheme.typography.cardTitle2,
                    color = GalaxyTheme.colors.titleText
                )
                // A null subtitle leaves the text out entirely, so spacedBy adds no empty gap in
                // its place.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.width(dimensions.textWidth),
                        style = if (isTablet) GalaxyTheme.typography.headlineChapo else GalaxyTheme.typography.subHead,
                        color = GalaxyTheme.colors.textSecondary
                    )
                }
                // The delete button sits inside this branch, so without an imageUrl no delete
                // control appears even when canDelete is true.
                if (imageUrl != null) {
                    Box {
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = contentDescription,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .size(height = dimensions.imageHeight, width = dimensions.imageWidth),
                            placeholder = painterResource(R.drawable.fallback_image_live_post),
                            error = painterResource(R.drawable.fallback_image_live_post),
                            contentScale = ContentScale.Crop
                        )
                        if (canDelete == true) {
                            IconButton(
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .size(dimensions.deleteButtonSize)
                                    .align(Alignment.CenterEnd)
                                    .offset(x = dimensions.deleteButtonSize / 2)
                                    .align(Alignment.CenterEnd),
                                onClick = { onDelete?.invoke() }
                            ) {
                                // The border, the 2 dp inset and the filled circle draw a ringed
                                // round badge, and deleteIconPadding shrinks the trash glyph
                                // inside it.
                                Icon(
                                    modifier = Modifier
                                        .border(1.dp, iconColor, CircleShape)
                                        .padding(2.dp)
                                        .background(iconBackground, CircleShape)
                                        .padding(dimensions.deleteIconPadding),
                                    painter = painterResource(R.drawable.ic_trash),
                                    contentDescription = null,
                                    tint = iconColor
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
