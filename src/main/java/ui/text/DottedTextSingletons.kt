/*
 * Holds composable lambdas shared with DottedText. One is the dot icon drawn inside its inline
 * placeholder, and the other is a sample column showing DottedText with a short and a long
 * trailing text.
 */
package ui.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme

object DottedTextSingletons {
    /**
     * The String argument is the alternate text of the inline content and is ignored here. With a
     * null content description the dot is decorative, and it is tinted with the theme dot colour.
     */
    val dottedIconContent: @Composable (String) -> Unit = {
        Icon(
            painterResource(DrawableResources.ic_dot),
            null,
            tint = GalaxyTheme.colors.dotTint,
        )
    }

    val dottedTextContent: @Composable () -> Unit = {
        Column {
            DottedText(
                modifier = Modifier.fillMaxWidth(),
                color = GalaxyTheme.colors.text,
                style = GalaxyTheme.typography.body16Regular,
                leadingText = "Luc Bernard",
                trailingText = "aujourdhui"
            )
            // Separates the two samples so their wrapping can be compared.
            Spacer(Modifier.height(20.dp))
            // Its trailing text cannot break at its spaces, so when it is too wide the dot and the
            // whole trailing run move to the next line as one unit.
            DottedText(
                modifier = Modifier.fillMaxWidth(),
                color = GalaxyTheme.colors.text,
                style = GalaxyTheme.typography.body16Regular,
                leadingText = "Luc Bernard",
                trailingText = "aujourdhui aujourdhui aujourdhui aujourdhui aujourdhui"
            )
        }
    }
}
