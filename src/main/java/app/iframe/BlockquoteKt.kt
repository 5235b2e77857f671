/*
 * Renders a quoted live message as a column: a quote icon, the rich text, then a second identical
 * icon, with 8 dp gaps between them. Any click handler is passed through as the text's URL-click
 * callback.
 */
package app.iframe

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import app.res.DrawableResources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * onClick defaults to null and is handed unchanged to RichTextLiveMessage as onUrlClick, so link
 * handling is left entirely to that composable.
 */
@Composable
fun BlockquoteLiveMessage(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    onClick: ((String) -> Unit)? = null,
) {
    // Quoted text framed by an opening and a closing quote icon.
    Column(
        modifier = modifier,
    ) {
        // The icon is decorative: its contentDescription is null, so accessibility services skip
        // it. It has a fixed 12 by 9 dp size and the theme's quoteIcon tint.
        Icon(
            painterResource(DrawableResources.icn_quote_live_poste),
            contentDescription = null,
            modifier = Modifier
                .width(12.dp)
                .height(9.dp),
            tint = GalaxyTheme.colors.quoteIcon,
        )
        Spacer(Modifier.height(8.dp))
        RichTextLiveMessage(
            text = text,
            onUrlClick = onClick,
        )
        Spacer(Modifier.height(8.dp))
        // This icon uses the same drawable, size and tint as the top icon, so a change to one must
        // be copied here to keep the frame matching.
        Icon(
            painterResource(DrawableResources.icn_quote_live_poste),
            contentDescription = null,
            modifier = Modifier
                .width(12.dp)
                .height(9.dp),
            tint = GalaxyTheme.colors.quoteIcon,
        )
    }
}
