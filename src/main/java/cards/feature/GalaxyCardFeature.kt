/*
 * Draws a clickable feature card in Compose. A themed entry point resolves the string, drawable,
 * dimension and color resources and passes them to a stateless implementation that builds the
 * card. The implementation layers three pieces inside a fixed-size, square-cornered card: a large
 * tinted background icon shifted sideways, a title whose first character is accented, and a
 * bottom-right icon beside a faint half-disc.
 */
package cards.feature

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.res.R
import app.ui.theme.GalaxyTheme

@Composable
fun GalaxyCardFeature() {
    // Everything is read inside GalaxyTheme so its colors and typography apply. The onClick is a
    // no-op, so tapping gives the Card's press feedback and nothing else.
    GalaxyTheme {
        // The defaults that GalaxyCardFeatureSizes and GalaxyCardFeatureColors give, read from the same tokens.
        val colors = GalaxyTheme.colors
        // The size values are passed by position, so they must follow the constructor's parameter
        // order: text style, card width, card height, text width, icon size, back icon size,
        // padding. The single padding value applies to all four sides of the title.
        GalaxyCardFeatureImpl(
            text = stringResource(R.string.card_feature),
            icon = painterResource(R.drawable.ic_card_feature),
            iconTint = colors.cardIcon,
            sizes = GalaxyCardFeatureSizeValues(
                GalaxyTheme.typography.cardFeatureText,
                dimensionResource(R.dimen.card_feature_width),
                dimensionResource(R.dimen.card_feature_height),
                dimensionResource(R.dimen.card_feature_width_text),
                dimensionResource(R.dimen.card_icon_size),
                dimensionResource(R.dimen.card_back_icon_size),
                PaddingValues(dimensionResource(R.dimen.card_text_padding)),
            ),
            colors = GalaxyCardFeatureColorValues(colors.cardBackground, colors.cardText, colors.cardIcon, colors.cardContent, colors.cardDescription),
            onClick = {},
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalaxyCardFeatureImpl(
    text: String,
    icon: Painter,
    iconTint: Color,
    sizes: GalaxyCardFeatureSizeValues,
    colors: GalaxyCardFeatureColorValues,
    onClick: () -> Unit
) {
    // This half of the icon size pushes the bottom row to the right of its end-aligned spot. For
    // example, a 24.dp icon gives a 12.dp shift.
    val offsetSize = sizes.iconSize / 2
    // The accent is read from the theme in scope here, not from the colors parameter.
    val firstLetterColor = GalaxyTheme.colors.primaryVariant

    // The Card places its children on top of one another, so the back icon and both columns
    // overlap instead of stacking. Zero elevation leaves the 1.dp border as the only outline.
    Card(
        onClick = onClick,
        modifier = Modifier
            .width(sizes.cardWidth)
            .height(sizes.cardHeight),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = colors.containerColor,
        contentColor = colors.contentColor,
        border = BorderStroke(
            width = 1.dp,
            color = colors.borderColor
        ),
        elevation = 0.dp
    ) {
        // The back icon is emitted first so it sits beneath the title and the bottom row. A null
        // description keeps this decorative icon out of accessibility.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(sizes.backIconSize)
                .offset(x = dimensionResource(R.dimen.card_back_icon_offset)),
            tint = colors.backIconColor
        )
        Column {

            // The title must be non-empty, because text[0] throws on an empty string. For example,
            // "Feature" becomes an accented "F" followed by a plain "eature". The style's
            // contentColor applies to the rest of the text, while the span overrides it for the
            // first letter.
            Text(
                // The first letter of the title is drawn in the theme accent color.
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(color = firstLetterColor)
                    ) {
                        append(text[0])
                    }
                    append(text.substring(1))
                },
                modifier = Modifier
                    .padding(sizes.textPadding)
                    .width(sizes.textWidth),
                style = sizes.textStyle.copy(color = colors.contentColor)
            )
        }

        Column(verticalArrangement = Arrangement.Bottom) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The bottom padding lifts the row 16.dp off the bottom, and the offset then moves
                // it right without changing its measured size.
                Box(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .offset(x = offsetSize)
                ) {
                    Row {
                        Icon(
                            painter = painterResource(R.drawable.ic_card_feature),
                            contentDescription = null,
                            modifier = Modifier.size(sizes.iconSize),
                            tint = iconTint
                        )
                        // The 12.dp gap separates the icon from the arc canvas, which uses the
                        // same size as the icon.
                        Spacer(modifier = Modifier.width(12.dp))
                        Canvas(
                            modifier = Modifier
                                .size(sizes.iconSize)
                                .alpha(0.1f)
                        ) {
                            // Angles run clockwise from the 3 o'clock position. Starting at 90° (6
                            // o'clock) and sweeping 180° fills the left half of the canvas's
                            // circle, and the 0.1 alpha keeps that half-disc faint.
                            drawArc(
                                color = colors.arcColor,
                                startAngle = 90f,
                                sweepAngle = 180f,
                                useCenter = false
                            )
                        }
                    }
                }
            }
        }
    }

}
