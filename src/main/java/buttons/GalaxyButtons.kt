/*
 * Builds the app's rounded buttons in Jetpack Compose. Five of the GalaxyButtons variants differ
 * only in the default colors, borders and flags they forward to GalaxyButtonImpl. GalaxyButtonImpl
 * draws a clickable Surface holding a Row with an optional icon and single-line lowercased text.
 * Vertical draws its own Surface with the icon stacked over the text and does not go through
 * GalaxyButtonImpl. In every variant one remembered interaction source feeds both the click
 * handling and the default colors, and a selected button spins its icon one full turn every 750
 * ms.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * Only onClick is required by every variant; Vertical also requires an icon painter, while the
 * others take an optional one.
 */
public object GalaxyButtons {
  /**
   * Primary style uses primary colors, medium sizes and no border. The colors default reads
   * interactionSource, declared earlier in the list, so a caller-supplied interactionSource also
   * reaches the default colors.
   */
  @Composable
  public fun Primary(
    modifier: Modifier = Modifier,
    text: String = "",
    painter: Painter? = null,
    alignment: IconAlignment = IconAlignment.LEFT,
    contentDescription: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.primary(interactionSource = interactionSource),
    sizes: ButtonSizes = GalaxyButtonsSizes.medium(),
    borders: ButtonBorders = GalaxyButtonBorders.none(),
    shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
    onClick: () -> Unit,
  ) = GalaxyButtonImpl(
    modifier = modifier,
    text = text,
    icon = painter,
    iconAlignment = alignment,
    contentDescription = contentDescription,
    enabled = enabled,
    interactionSource = interactionSource,
    colors = colors,
    sizes = sizes,
    borders = borders,
    shape = shape,
    onClick = onClick
  )

  /**
   * Secondary is the only variant whose default border is GalaxyButtonBorders.secondary();
   * everything else takes the same path as Primary.
   */
  @Composable
  fun Secondary(
    modifier: Modifier = Modifier,
    text: String = "",
    painter: Painter? = null,
    alignment: IconAlignment = IconAlignment.LEFT,
    contentDescription: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.secondary(interactionSource = interactionSource),
    sizes: ButtonSizes = GalaxyButtonsSizes.medium(),
    borders: ButtonBorders = GalaxyButtonBorders.secondary(),
    shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
    onClick: () -> Unit,
  ) = GalaxyButtonImpl(
    modifier = modifier,
    text = text,
    icon = painter,
    iconAlignment = alignment,
    contentDescription = contentDescription,
    enabled = enabled,
    interactionSource = interactionSource,
    colors = colors,
    sizes = sizes,
    borders = borders,
    shape = shape,
    onClick = onClick
  )

  /**
   * Tertiary is the only variant that forwards a flag beyond styling: selected becomes invert,
   * which spins the icon. The default colors are not given selected, so colors do not change with
   * it.
   */
  @Composable
  fun Tertiary(
    modifier: Modifier = Modifier,
    text: String = "",
    painter: Painter? = null,
    alignment: IconAlignment = IconAlignment.LEFT,
    contentDescription: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.tertiary(interactionSource = interactionSource),
    sizes: ButtonSizes = GalaxyButtonsSizes.medium(),
    borders: ButtonBorders = GalaxyButtonBorders.none(),
    shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
    selected: Boolean = false,
    onClick: () -> Unit,
  ) = GalaxyButtonImpl(
    modifier = modifier,
    text = text,
    icon = painter,
    iconAlignment = alignment,
    contentDescription = contentDescription,
    enabled = enabled,
    interactionSource = interactionSource,
    colors = colors,
    sizes = sizes,
    borders = borders,
    shape = shape,
    invert = selected,
    onClick = onClick
  )

  /**
   * The icon alignment defaults to LEFT, so the text still shows unless the caller passes
   * IconAlignment.CENTER, in which case GalaxyButtonImpl renders only the icon and ignores text.
   */
  @Composable
  fun Icon(
    modifier: Modifier = Modifier,
    text: String = "",
    painter: Painter? = null,
    alignment: IconAlignment = IconAlignment.LEFT,
    contentDescription: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.weather(interactionSource = interactionSource),
    sizes: ButtonSizes = GalaxyButtonsSizes.medium(),
    borders: ButtonBorders = GalaxyButtonBorders.none(),
    shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
    onClick: () -> Unit,
  ) = GalaxyButtonImpl(
    modifier = modifier,
    text = text,
    icon = painter,
    iconAlignment = alignment,
    contentDescription = contentDescription,
    enabled = enabled,
    interactionSource = interactionSource,
    colors = colors,
    sizes = sizes,
    borders = borders,
    shape = shape,
    onClick = onClick
  )

  /**
   * Yellow style follows the same forwarding path as Primary, with only the default colors
   * changed.
   */
  @Composable
  public fun Yellow(
    modifier: Modifier = Modifier,
    text: String = "",
    painter: Painter? = null,
    alignment: IconAlignment = IconAlignment.LEFT,
    contentDescription: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.yellow(interactionSource = interactionSource),
    sizes: ButtonSizes = GalaxyButtonsSizes.medium(),
    borders: ButtonBorders = GalaxyButtonBorders.none(),
    shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
    onClick: () -> Unit,
  ) = GalaxyButtonImpl(
    modifier = modifier,
    text = text,
    icon = painter,
    iconAlignment = alignment,
    contentDescription = contentDescription,
    enabled = enabled,
    interactionSource = interactionSource,
    colors = colors,
    sizes = sizes,
    borders = borders,
    shape = shape,
    onClick = onClick
  )

  /**
   * Vertical has no border or shape parameters: the shape is always radius4 and the Surface gets
   * no border. The icon is mandatory and sits above the label.
   */
  @Composable
  fun Vertical(
    modifier: Modifier = Modifier,
    text: String = "",
    icon: Painter,
    contentDescription: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.tertiary(interactionSource = interactionSource),
    sizes: ButtonSizes = GalaxyButtonsSizes.vertical(),
    selected: Boolean = false,
    onClick: () -> Unit,
  ) {
    // This transition is created on every composition of Vertical, whether or not the button is
    // selected.
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
    // The angle runs linearly from 0 to 360 over 750 ms and then restarts, for example 180 degrees
    // at 375 ms. Because 360 and 0 are the same orientation, the restart shows no jump.
    val iconAnimation by infiniteTransition.animateFloat(
      initialValue = 0f,
      targetValue = 360f,
      animationSpec = infiniteRepeatable(
        animation = tween(durationMillis = 750, easing = LinearEasing),
        repeatMode = RepeatMode.Restart
      ),
      label = "iconAnimation"
    )
    // indication = null removes the default ripple. The same interactionSource is passed to the
    // default colors, so press state reaches them through that one instance.
    Surface(
      modifier = modifier
        .wrapContentHeight()
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          enabled = enabled,
          onClick = onClick
        ),
      shape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
      color = colors.backgroundColor(enabled = enabled).value,
      contentColor = colors.contentColor(enabled = enabled).value,
      elevation = 0.dp
    ) {
      // The height is fixed to sizes.height, and both the vertical dimension3 padding and
      // sizes.contentPadding are applied inside it, so icon and text share what remains after both
      // paddings. spacedBy puts sizes.iconPaddingValues between the icon and the label.
      Column(
        modifier = Modifier
          .wrapContentSize()
          .height(sizes.height)
          .padding(vertical = GalaxyTheme.spacing.dimension3.dp)
          .padding(sizes.contentPadding),
        verticalArrangement = Arrangement.spacedBy(sizes.iconPaddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The tint reads the same enabled-dependent content color as the text, so a disabled
        // button dims its icon too.
        Icon(
          painter = icon,
          contentDescription = contentDescription,
          // The icon only spins while the button is selected.
          modifier = Modifier.size(size = sizes.iconSize)
            .then(if (selected) Modifier.rotate(iconAnimation) else Modifier),
          tint = colors.contentColor(enabled = enabled).value,
        )
        // The label is lowercased and kept to one line, ending in an ellipsis when it is too wide.
        Text(
          text = text.lowercase(),
          modifier = Modifier.wrapContentSize(),
          color = colors.contentColor(enabled = enabled).value,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = sizes.textStyle
        )
      }
    }
  }
}

/**
 * Shared renderer for the GalaxyButtons variants. A null iconAlignment matches none of the
 * branches below except the text, so no icon is drawn even if one is given. invert affects only
 * the icon's rotation, not colors or borders.
 */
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
    shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius4),
    interactionSource: MutableInteractionSource,
    invert: Boolean = false,
) {
    // Icon plus a spacer on the side facing the text; the icon spins while [invert] is set
    val iconContent: @Composable () -> Unit = {
        if (icon != null) {
            // The transition runs whenever an icon is present, but its angle is applied only while
            // invert is true.
            val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
            // The timing matches Vertical: a full turn every 750 ms, restarting from 0.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360F,
                animationSpec = infiniteRepeatable(
                    animation = tween(750, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ), label = "iconAnimation"
            )
            // One spacer width is used on either side, so the gap between icon and text is
            // sizes.iconPaddingValues for both LEFT and RIGHT.
            val spacerModifier = Modifier.width(sizes.iconPaddingValues)
            // For RIGHT, the spacer comes before the icon so the gap sits between text and icon.
            // For CENTER, neither spacer is drawn and the icon stands alone.
            if (iconAlignment == IconAlignment.RIGHT) Spacer(
                modifier = spacerModifier
            )
            // The icon is sized by sizes.iconSize and tinted with the enabled-dependent content
            // color.
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(sizes.iconSize)
                    .then(if (invert) Modifier.rotate(angle) else Modifier),
                tint = colors.contentColor(enabled).value
            )
            // For LEFT, the spacer follows the icon, again facing the text.
            if (iconAlignment == IconAlignment.LEFT) Spacer(
                modifier = spacerModifier
            )
        }
    }
    // The caller's modifier comes first, so its size constraints bound the minimum width and fixed
    // height added after it. widthIn keeps short labels at least sizes.minWidth wide. The border
    // switches between borders.stroke and borders.disabled with enabled.
    Surface(
        modifier = modifier
            .widthIn(min = sizes.minWidth)
            .height(sizes.height)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick() },
        shape = shape,
        color = colors.backgroundColor(enabled).value,
        contentColor = colors.contentColor(enabled).value,
        border = if (enabled) borders.stroke else borders.disabled,
        elevation = 0.dp,
    ) {
        // An icon-only button is padded by the icon's spacing on every side instead of the content
        // padding.
        Row(
            modifier = Modifier.then(
                if (iconAlignment == IconAlignment.CENTER) Modifier.padding(sizes.iconPaddingValues)
                else Modifier.padding(sizes.contentPadding)
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // In CENTER mode only the icon is drawn, and the text argument is never shown.
            if (iconAlignment == IconAlignment.CENTER) {
                iconContent()
            } else {
                // For LEFT, the icon is drawn before the text.
                if (iconAlignment == IconAlignment.LEFT) {
                    iconContent()
                }
                // weight(1f, fill = false) lets the text take only the width it needs but shrink
                // when the row is too narrow. This way the icon keeps its size and the text
                // ellipsizes instead.
                Text(
                    text = text.lowercase(),
                    modifier = Modifier.weight(1f, fill = false),
                    color = colors.contentColor(enabled).value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = sizes.textStyle,
                )
                // For RIGHT, the icon is drawn after the text.
                if (iconAlignment == IconAlignment.RIGHT) {
                    iconContent()
                }
            }
        }
    }
}
