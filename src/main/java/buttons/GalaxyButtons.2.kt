package buttons

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.ButtonColors
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

@Composable
fun GalaxyButtonImpl(
    text: String,
    enabled: Boolean,
    colors: ButtonColors,
    sizes: ButtonSizes,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    contentDescription: String? = null,
    iconAlignment: IconAlignment? = null,
    borders: ButtonBorders = GalaxyButtonBorders.none(),
    shape: CornerBasedShape = GalaxyTheme.shapes.shape(),
    interactionSource: MutableInteractionSource,
    invert: Boolean = false,
) {
    // Icon plus a spacer on the side facing the text; the icon spins while [invert] is set
    val iconContent: @Composable () -> Unit = {
        if (icon != null) {
            // The transition is created for every icon, but its angle is applied only while
            // [invert] is set.
            val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
            // Goes from 0 to 360 degrees in 750 ms and restarts, so one full turn every 0.75 s.
            // Linear easing keeps the speed even across the restart.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360F,
                animationSpec = infiniteRepeatable(
                    animation = tween(750, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ), label = "iconAnimation"
            )
            val spacerModifier = Modifier.width(sizes.iconSize())
            if (iconAlignment == IconAlignment.RIGHT) Spacer(
                modifier = spacerModifier
            )
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(sizes.iconPaddingValues())
                    .then(if (invert) Modifier.rotate(angle) else Modifier),
                tint = colors.contentColor(enabled).value
            )
            if (iconAlignment == IconAlignment.LEFT) Spacer(
                modifier = spacerModifier
            )
        }
    }
    // With indication = null there is no ripple, so press feedback comes only from whatever
    // observes the caller's [interactionSource]. When disabled, clicks are ignored and the
    // disabled colours and border are used.
    Surface(
        modifier = modifier
            .widthIn(min = sizes.minWidth())
            .height(sizes.height())
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick() },
        shape = shape,
        color = colors.backgroundColor(enabled).value,
        contentColor = colors.contentColor(enabled).value,
        border = if (enabled) borders.enabled() else borders.disabled(),
        elevation = 0.dp,
    ) {
        // An icon-only button is padded by the icon size on every side instead of the content
        // padding.
        Row(
            modifier = Modifier.then(
                if (iconAlignment == IconAlignment.CENTER) Modifier.padding(sizes.iconSize())
                else Modifier.padding(sizes.contentPadding())
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // CENTER shows only the icon and never draws [text]. A null [iconAlignment] draws the
            // text alone, even when [icon] is set.
            if (iconAlignment == IconAlignment.CENTER) {
                iconContent()
            } else {
                if (iconAlignment == IconAlignment.LEFT) {
                    iconContent()
                }
                // Weight without fill lets the text shrink and end in an ellipsis instead of
                // pushing the icon out of a narrow button.
                Text(
                    text = text.lowercase(),
                    modifier = Modifier.weight(1f, fill = false),
                    color = colors.contentColor(enabled).value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = sizes.textStyle(),
                )
                if (iconAlignment == IconAlignment.RIGHT) {
                    iconContent()
                }
            }
        }
    }
}
