/*
 * Shows text clipped to maxLines with an ellipsis and a chevron once it overflows, and a tap on
 * the row or the chevron expands it to full length. Layout drives the state. The first pass
 * renders the full text, onTextLayout detects visual overflow and stores where the last allowed
 * line ends, and the next recomposition swaps in the shortened string and the chevron. Expanding
 * lifts the line limit and rotates the chevron, and all three states reset when the text changes.
 */
package ui.text

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    text: String,
    maxLines: Int = 2,
    textAlign: TextAlign? = null,
) {
    val screenInfo = rememberScreenInfo()
    val isCompact = screenInfo.sizeInfo is ScreenType.WindowSize.Compact
    // These states are keyed on the text, so they keep their values across recompositions until the text changes.
    var isExpanded by remember(text) { mutableStateOf(false) }
    // Only ever set to true here, so once the text overflows the chevron stays until the text
    // changes.
    var isOverflowing by remember(text) { mutableStateOf(false) }
    // Character offset where the last visible line ends while collapsed
    var truncationEnd by remember(text) { mutableStateOf(0) }
    // Shadows the parameter so the row becomes tappable only after overflow has been found.
    val modifier = modifier.clickable(enabled = isOverflowing) {
        isExpanded = !isExpanded
    }
    Row(
        modifier = modifier
    ) {
        val annotatedText = buildAnnotatedString {
            if (isOverflowing && !isExpanded) {
                // Trailing spaces and dots are trimmed so the ellipsis does not follow them. For
                // example, a collapsed line ending at "Hello world. " becomes "Hello world...".
                append(
                    text.substring(0, truncationEnd)
                        .dropLastWhile { Character.isWhitespace(it) || it == '.' }
                )
                append("...")
            } else {
                append(text)
            }
        }
        // animateContentSize animates the height change when maxLines switches between the limit
        // and Int.MAX_VALUE.
        Text(
            text = annotatedText,
            style = style,
            color = color,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            textAlign = textAlign,
            onTextLayout = { textLayoutResult ->
                if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    isOverflowing = true
                    // For maxLines 2 this is the end offset of line index 1, the last line allowed
                    // while collapsed, so maxLines must be at least 1. The overflow check runs
                    // only while collapsed, so the expanded layout never moves this offset.
                    truncationEnd = textLayoutResult.getLineEnd(maxLines - 1)
                }
            },
            modifier = textModifier
                .weight(1f)
                .fillMaxWidth()
                .animateContentSize()
        )
        if (isOverflowing) {
            Spacer(Modifier.width(GalaxyTheme.spacing.dimension2.dp))
            // Turns the chevron 180 degrees while expanded and animates it back when collapsed.
            val rotation by animateFloatAsState(if (isExpanded) 180f else 0f, label = "")
            // The chevron has its own click handler, so it toggles the text as the row does.
            Icon(
                painter = painterResource(DrawableResources.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize(Alignment.CenterEnd)
                    .size(GalaxyTheme.spacing.dimension7.dp)
                    .padding(6.dp)
                    .rotate(rotation)
                    .clickable { isExpanded = !isExpanded },
                tint = GalaxyTheme.colors.chevronTint
            )
        } else {
            // Reserves room the size of the chevron so the text does not run to the edge when no
            // icon is shown.
            Spacer(Modifier.width(GalaxyTheme.spacing.dimension7.dp))
        }
    }
}
