/*
 * Composables for the titles of the buttons demo, each a full-width Text with 10dp padding.
 * GalaxyText takes its style and alignment from the caller. LocalizedContent forces a layout
 * direction on its label, and SectionHeader centres its title; both use the theme's captionBold
 * style and text color.
 */
package app.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/** Where a GalaxyText sits across its row. */
enum class GalaxyTextGravity(val textAlign: TextAlign) {
    /**
     * LEFT maps to TextAlign.Start, which puts the text on the right edge under a right-to-left
     * layout direction.
     */
    LEFT(TextAlign.Start),
}

object GalaxyTextDefaults {
    val primaryDefaultColor: Color
        /**
         * The getter is read during composition, so it follows the current GalaxyTheme's text
         * color.
         */
        @Composable get() = GalaxyTheme.colors.text

    /**
     * Copies captionBold and replaces only its color.
     */
    @Composable
    fun subtitle2(color: Color): TextStyle = GalaxyTheme.typography.captionBold.copy(color = color)
}

/** A full-width section title of the buttons demo. */
@Composable
fun GalaxyText(text: String, style: TextStyle, gravity: GalaxyTextGravity) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        style = style,
        textAlign = gravity.textAlign,
    )
}

/** A section title laid out in the given direction, whatever the screen's own. */
@Composable
fun LocalizedContent(label: String, textDirection: LayoutDirection) {
    // Providing LocalLayoutDirection makes TextAlign.Start below resolve against textDirection, so
    // with Rtl the label sits at the right.
    CompositionLocalProvider(LocalLayoutDirection provides textDirection) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.captionBold,
            textAlign = TextAlign.Start,
        )
    }
}

object ButtonTheme {
    /** The centred title above a section of the buttons demo. */
    @Composable
    fun SectionHeader(title: String) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.captionBold,
            textAlign = TextAlign.Center,
        )
    }
}
