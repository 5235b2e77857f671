/*
 * Draws a one-line pill badge: a text label, optionally preceded by a glyph or dot, styled by play
 * mode and size. BadgeGalaxy first asks getBadgeContentResources for a ContentColor bundle holding
 * text style, stroke flag and colours. It then sets the badge height from badgeSizeToDp, the
 * horizontal padding from badgePadding, and adds a rounded 1.dp border only when the bundle
 * reports a stroke. A transparent Surface holds a Row that paints the background, lets
 * LeadingContent add its mode-specific prefix, and then draws the label.
 */
package badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.DrawableResources
import app.typography.FontFamilies
import app.ui.theme.Dimens
import app.ui.theme.GalaxyTheme

/**
 * Height is fixed by size while width wraps the content, so a LARGE badge is 32.dp tall with 8.dp
 * of padding on each side and grows with its text. Labels that are too long are cut to one line
 * with an ellipsis.
 */
@Composable
fun BadgeGalaxy(
    modifier: Modifier = Modifier,
    viewData: BadgeGalaxyViewData,
    badgeSize: ShuffleSize
) {
    // Reads theme values, so the bundle is resolved again on every recomposition rather than
    // cached.
    val badgeResources = getBadgeContentResources(viewData.badgeType, badgeSize)
    val widthValue = badgeSizeToDp(badgeSize)
    // In the stroke branch the border comes after height and wrapContentWidth, so it traces the
    // badge's measured bounds with corners of spacing4 radius. The other branch adds no border or
    // shape.
    val badgeModifier = if (badgeResources.haveStroke) {
        modifier
            .height(widthValue)
            .wrapContentWidth()
            .border(
                width = 1.dp,
                color = badgeResources.strokeColor,
                shape = RoundedCornerShape(GalaxyTheme.radius.spacing4)
            )
    } else {
        modifier
            .wrapContentSize()
            .height(widthValue)
    }
    // A transparent colour and zero elevation mean that only the Row's background is visible and
    // no shadow is drawn.
    Surface(
        modifier = badgeModifier,
        elevation = 0.dp,
        color = Color.Transparent
    ) {
        // Background is applied before padding, so the padded area also takes the background
        // colour.
        Row(
            modifier = Modifier
                .background(badgeResources.backgroundColor)
                .padding(horizontal = badgePadding(badgeSize), vertical = 0.dp)
                .wrapContentSize(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This call may emit nothing, in which case the label starts right after the padding.
            LeadingContent(viewData.badgeType, badgeSize)
            Text(
                text = viewData.text,
                modifier = Modifier.wrapContentSize(Alignment.Center),
                color = badgeResources.textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = badgeResources.textStyle,
            )
        }
    }
}

/**
 * Live and Stream both get a ":" glyph in the brand font, sized by badgeTextSize; they differ only
 * in colour (theme text versus white). Direct gets a white dot whose offsets depend on size, and
 * every other mode gets no prefix.
 */
@Composable
private fun LeadingContent(badgeType: PlayMode, badgeSize: ShuffleSize) {
    when (badgeType) {
        PlayMode.Live -> {
            Text(
                text = ":",
                modifier = Modifier.wrapContentSize(Alignment.Center),
                color = GalaxyTheme.colors.text,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = badgeTextSize(badgeSize),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.brandFamily
                )
            )
        }

        PlayMode.Stream -> {
            Text(
                text = ":",
                modifier = Modifier.wrapContentSize(Alignment.Center),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = badgeTextSize(badgeSize),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.brandFamily
                )
            )
        }

        PlayMode.Direct -> {
            // Example: on MEDIUM the dot is 6.dp, pushed down by 7.dp of top padding and kept from
            // the label by size4 of end padding. A size with no branch here shows no dot.
            when (badgeSize) {
                ShuffleSize.XLARGE -> {
                    DotIconBadge(
                        end = Dimens.size8,
                        top = 13.dp,
                        size = 9.dp
                    )
                }

                ShuffleSize.LARGE -> {
                    DotIconBadge(
                        end = Dimens.size4,
                        top = 8.dp,
                        size = 8.dp
                    )
                }

                ShuffleSize.MEDIUM -> {
                    DotIconBadge(
                        end = Dimens.size4,
                        top = 7.dp,
                        size = 6.dp
                    )
                }

                ShuffleSize.SMALL -> {
                    DotIconBadge(
                        end = Dimens.size4,
                        top = 5.dp,
                        size = 6.dp
                    )
                }

                else -> {
                    // no dot for other sizes
                }
            }
        }

        else -> {
            // do nothing for other type
        }
    }
}


/**
 * padding comes before size, so the drawable itself stays at `size` and the padding is added
 * around it. The footprint is therefore size+end wide and size+top tall. The null
 * contentDescription marks the dot as decorative for accessibility.
 */
@Composable
private fun DotIconBadge(end: Dp, top: Dp, size: Dp) {
    Icon(
        painter = painterResource(DrawableResources.ic_dot),
        contentDescription = null,
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .padding(end = end, top = top)
            .size(size),
        tint = Color.White
    )
}

/**
 * The text style is chosen by size and the colours by mode. Conditions are tested in order and the
 * first match wins.
 */
@Composable
private fun getBadgeContentResources(badgeType: PlayMode, badgeSize: ShuffleSize): ContentColor {
    // Unlike the helpers below, this when has no else branch.
    val textStyle = when (badgeSize) {
        ShuffleSize.XLARGE -> {
            GalaxyTheme.typography.buttonXLarge
        }

        ShuffleSize.LARGE -> {
            GalaxyTheme.typography.buttonLarge
        }

        ShuffleSize.MEDIUM -> {
            GalaxyTheme.typography.buttonMedium
        }

        ShuffleSize.SMALL -> {
            GalaxyTheme.typography.buttonSmall
        }
    }
    val colors = GalaxyTheme.colors

    // Replay and Random2 are the only branches that pass true together with Color.Transparent. Any
    // unlisted mode falls to else, which uses body16Regular whatever the size.
    return when {
        badgeType == PlayMode.Live -> {
            ContentColor(textStyle, false, colors.primaryVariant, colors.onSurface, colors.onPrimary)
        }

        badgeType == PlayMode.Replay -> {
            ContentColor(textStyle, true, colors.secondary, Color.Transparent, colors.secondary)
        }

        badgeType == PlayMode.Random2 -> {
            ContentColor(textStyle, true, colors.textTertiary, Color.Transparent, colors.textTertiary)
        }

        badgeType == PlayMode.Direct -> {
            ContentColor(textStyle, false, colors.primaryVariant, colors.primaryVariant, Color.White)
        }

        badgeType == PlayMode.Direct -> {
            ContentColor(textStyle, false, colors.primaryVariant, colors.primaryVariant, Color.White)
        }

        badgeType == PlayMode.Stream -> {
            ContentColor(textStyle, false, colors.outline, colors.outline, colors.surface)
        }

        else -> {
            ContentColor(
                GalaxyTheme.typography.body16Regular,
                false,
                colors.onSurface,
                colors.onSurface,
                colors.onPrimary
            )
        }
    }
}

/**
 * Gives the badge height. Any size outside the four listed falls back to 8.dp.
 */
fun badgeSizeToDp(badgeSize: ShuffleSize): Dp = when (badgeSize) {
    ShuffleSize.XLARGE -> 40.dp
    ShuffleSize.LARGE -> 32.dp
    ShuffleSize.MEDIUM -> 24.dp
    ShuffleSize.SMALL -> 20.dp
    else -> {
        8.dp
    }
}

/**
 * Used only for the ":" glyph. The label size comes from the typography style instead.
 */
private fun badgeTextSize(badgeSize: ShuffleSize) = when (badgeSize) {
    ShuffleSize.XLARGE -> 24.sp
    ShuffleSize.LARGE -> 18.sp
    ShuffleSize.MEDIUM -> 14.sp
    ShuffleSize.SMALL -> 12.sp
    else -> {
        12.sp
    }
}

/**
 * Only XLARGE differs, with 12.dp; every other size, including unlisted ones, gets 8.dp.
 */
fun badgePadding(badgeSize: ShuffleSize) = when (badgeSize) {
    ShuffleSize.XLARGE -> 12.dp
    ShuffleSize.LARGE -> 8.dp
    ShuffleSize.MEDIUM -> 8.dp
    ShuffleSize.SMALL -> 8.dp
    else -> {
        8.dp
    }
}
