/*
 * Renders two strings as one Text, with a small dot icon between them drawn through an inline
 * placeholder. The INLINE_CONTENT key ties the placeholder in the string to its entry in the
 * inlineContent map, and the icon comes from DottedTextSingletons.dottedIconContent.
 */
package ui.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp

/**
 * A composable that displays text with a dot between [leadingText] and [trailingText].
 */
@Composable
fun DottedText(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    leadingText: String,
    trailingText: String,
) {
    // Every space after the dot is non-breaking, so the dot and the trailing text cannot be split
    // apart at a space and wrap together as one run. The ordinary space before the dot stays a
    // break point.
    val annotatedString = buildAnnotatedString {
        append(leadingText)
        append(" ")
        // "[icon]" is the alternate text for the placeholder. The placeholder is a 4.sp square,
        // centred vertically on the line.
        appendInlineContent(INLINE_CONTENT, "[icon]")
        append("\u00A0") // Non-breaking space
        append(trailingText.replace(" ", "\u00A0")) // Replace spaces with non-breaking spaces
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        style = style,
        color = color,
        inlineContent = mapOf(
            INLINE_CONTENT to InlineTextContent(
                Placeholder(
                    width = 4.sp,
                    height = 4.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                ),
                DottedTextSingletons.dottedIconContent
            )
        )
    )
}

/**
 * The same key must be used in appendInlineContent and in the inlineContent map, or the
 * placeholder has nothing to draw.
 */
private  const val INLINE_CONTENT = "inlineContent"
