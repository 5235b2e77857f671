/*
 * Builds a fixed French sample paragraph as an AnnotatedString, with one bold run and one italic
 * run set between plain runs.
 */
package cardlive

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/** A sample paragraph with bold and italic runs, for the live message demos. */
fun buildRichText(): AnnotatedString = buildAnnotatedString {
    append("Un paragraphe de live peut contenir du texte ")
    // Each withStyle span covers only the text appended inside its block, so the next append is
    // plain again.
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("en gras") }
    append(", du texte ")
    withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append("en italique") }
    append(" et du texte simple, sur plusieurs lignes si besoin.")
}
