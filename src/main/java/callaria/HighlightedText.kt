/*
 * Splits a string into plain and highlighted segments and shows them as one styled, clickable
 * text. Highlights are matched in list order and turned into underlined spans, each carrying a
 * string annotation under a per-position tag. A click is routed back to the segment whose
 * annotation covers the clicked offset.
 */
package callaria

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.res.R
import app.ui.theme.GalaxyTheme

@Composable
fun HighlightedText(text: String, highlights: List<Highlight>, modifier: Modifier = Modifier, color: Color) {
    val isTablet = booleanResource(R.bool.is_tablet)
    val texts: MutableList<TextData> = mutableListOf()
    if(highlights.isNotEmpty()) {
        var index = 0
        highlights.forEachIndexed { position, highlight ->
            val foundIndexStart = text.indexOf(highlight.text, index)
            // Each search starts after the previous match, so a highlight that is missing from the
            // rest of the text, or is listed out of order, throws.
            if(foundIndexStart == -1) throw Exception("Highlighted text mismatch")
            val startText = text.substring(index, foundIndexStart)
            texts.add(TextData(startText))
            // The tag comes from the highlight position and text, so each highlight has its own tag.
            val tag = "${position}_${highlight.text}_TAG"
            val data = highlight.data
            val onClick = remember (highlight) {
                { range: AnnotatedString.Range<String> -> highlight.onClick(range.item) }
            }
            texts.add(TextData(highlight.text,tag,data,onClick))
            // Example: for "Read terms and privacy" with highlights "terms" then "privacy", the
            // plain segments are "Read " and " and ". index ends at 22, which is the text length,
            // so no tail segment is added.
            index = foundIndexStart + highlight.text.length
            if(position == highlights.lastIndex && index < text.length) {
                val cutText = text.substring(index, text.length)
                texts.add(TextData(cutText))
            }
        }
    } else {
        texts.add(TextData(text))
    }

    val annotatedText = AnnotatedString.Builder().apply {
        texts.forEach { textData ->
            if (textData.tag != null && textData.data != null) {
                pushStringAnnotation(tag = textData.tag, annotation = textData.data)
                withStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ) { append(textData.text) }
                pop()
            } else {
                append(textData.text)
            }
        }
    }.toAnnotatedString()
    // Tablets get the larger body18Regular style; both copies take the caller's color.
    val style =
    if (isTablet) GalaxyTheme.typography.body18Regular.copy(color = color) else GalaxyTheme.typography.body16Regular.copy(color = color)

    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            // Forwards the click to the highlight whose annotation covers the offset
            texts.forEach { textData ->
                if (textData.tag != null && textData.data != null) {
                    // Tags include the position, so one offset matches at most one segment's
                    // annotation.
                    annotatedText.getStringAnnotations(tag = textData.tag,
                        start = offset, end = offset)
                        .firstOrNull()?.let { range ->
                            textData.onClick?.invoke(range)
                    }
                }
            }
        }
    )
}
