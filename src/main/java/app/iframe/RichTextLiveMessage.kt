/*
 * Renders annotated text in the theme's body style. A tap on a span tagged "URL" passes that
 * annotation's string to onUrlClick.
 */
package app.iframe

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.text.ClickableText
import app.ui.theme.GalaxyTheme

@Composable
fun RichTextLiveMessage(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    onUrlClick: ((String) -> Unit)? = null,
) {
    val style = GalaxyTheme.typography.body16Regular
    // Only annotations covering the tapped offset are checked, and the first one wins. A tap
    // elsewhere, or with no callback set, does nothing.
    ClickableText(
        text = text,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                onUrlClick?.invoke(it.item)
            }
        }
    )
}
