/*
 * Draws a fixed-size rounded card as layered content in one Box: a background color, then either a
 * static drawable with an optional remotely loaded image or a looping Lottie animation, then a
 * title and an arrow button. The card's height, text style, button size and layout all follow one
 * CardSize value, and the layout choice uses the same S, L or fallback split as the height. Only
 * the button receives onClick; the card surface itself is not clickable.
 */
package jaltanex

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.theme.GalaxyPalettes
import app.ui.theme.GalaxyTheme
import app.res.R
import buttons.IconAlignment
import buttons.GalaxyButtons

@Composable
fun JaltaNex(
    modifier: Modifier,
    cardSize: CardSize,
    onClick: () -> Unit,
    @DrawableRes badgeIcon: Int?,
    @RawRes image: Int?,
    title: String,
    description: String,
    badgeText: String?,
    backgroundColor: Color,
    sizes: JaltaNexSizes,
) {
    val sized = modifier
        .width(sizes.width)
    // Any CardSize other than S or L gets the Xl height. The layout switch further down falls back
    // the same way.
    val height = when (cardSize) {
        CardSize.S -> sizes.heightS
        CardSize.L -> sizes.heightL
        else -> sizes.heightXl
    }
    // The rounded background is painted first and the Box is then clipped to the same radius, so
    // cropped images and animations drawn inside also get rounded corners.
    val backgroundModifier = sized
        .height(height)
        .background(backgroundColor, RoundedCornerShape(GalaxyTheme.shapes.radius8))
        .clip(RoundedCornerShape(GalaxyTheme.shapes.radius8))

    // Box children are drawn in order, so each later layer covers the earlier ones: images first,
    // then the text and button row or column.
    Box(modifier = backgroundModifier) {
        // Local image, covered by the remote one when a URL is given
        if (image == null && badgeIcon != null) {
            // Filling the parent with Crop scales the drawable to cover the whole card and trims
            // any overflow.
            Image(
                painter = painterResource(badgeIcon),
                contentDescription = null,
                modifier = Modifier.matchParentSize().align(Alignment.Center),
                contentScale = ContentScale.Crop,
            )
            // Coil loads badgeText as its model. The same drawable serves as placeholder and error
            // painter, so the card shows the local image until the load succeeds and keeps showing
            // it if the load fails.
            if (badgeText != null) {
                AsyncImage(
                    model = badgeText,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize().align(Alignment.Center),
                    placeholder = painterResource(badgeIcon),
                    error = painterResource(badgeIcon),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // A Lottie resource replaces the drawable branch completely, so badgeIcon and badgeText
        // are ignored whenever image is set.
        if (image != null) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(image))
            // This opaque surface-colored layer hides backgroundColor behind the animation. It is
            // also what shows while the composition is still loading.
            Box(modifier = Modifier.matchParentSize().background(GalaxyTheme.colors.surface))
            // The animation plays at half speed and repeats without end.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.matchParentSize(),
                speed = 0.5f,
                iterations = LottieConstants.IterateForever,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
        when (cardSize) {
            CardSize.S -> {
                // mergeDescendants makes accessibility services treat the title and button as one
                // node. The empty block adds no other semantics properties.
                Row(
                    modifier = Modifier.matchParentSize().padding(16.dp).semantics(mergeDescendants = true) {
                    },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title the width left after the button is measured. The
                    // 40dp end padding keeps a gap before the button, and long titles wrap to at
                    // most two lines.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f).padding(end = 40.dp),
                        color = Color.White,
                        maxLines = 2,
                        style = GalaxyTheme.typography.cardTitle3,
                    )
                    // The fallback palette is provided only to this button, so the rest of the
                    // card keeps the surrounding theme colors.
                    CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
                        GalaxyButtons.Primary(
                            text = description,
                            painter = painterResource(R.drawable.ic_arrow_right_circular),
                            alignment = IconAlignment.RIGHT,
                            sizes = sizes.actionButtonSizeS,
                            onClick = onClick,
                        )
                    }
                }
            }

            CardSize.L -> {
                // SpaceBetween pins the title to the top and the button to the bottom of the
                // card's fixed height.
                Column(
                    modifier = Modifier.matchParentSize().padding(16.dp).semantics(mergeDescendants = true) {
                    },
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Unlike the S layout, this title has no line limit.
                    Text(
                        text = title,
                        color = Color.White,
                        style = GalaxyTheme.typography.cardTitle2,
                    )
                    CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
                        GalaxyButtons.Primary(
                            text = description,
                            painter = painterResource(R.drawable.ic_arrow_right_circular),
                            alignment = IconAlignment.RIGHT,
                            sizes = sizes.actionButtonSizeL,
                            onClick = onClick,
                        )
                    }
                }
            }

            else -> {
                // fillMaxWidth leaves the height wrapping its content, so the title and button sit
                // at the Box's default top-start position with 24dp between them.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp).semantics(mergeDescendants = true) {
                    },
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = title,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = GalaxyTheme.typography.cardTitle2,
                    )
                    CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
                        GalaxyButtons.Primary(
                            text = description,
                            painter = painterResource(R.drawable.ic_arrow_right_circular),
                            alignment = IconAlignment.RIGHT,
                            sizes = sizes.actionButtonSizeXl,
                            onClick = onClick,
                        )
                    }
                }
            }
        }
    }
}
