/*
 * Builds the card shown when a live post's type cannot be displayed: a row with an icon and two
 * lines of text. The object holds two composable lambdas that are set once in init. Both lambdas
 * end in renderUnsupportedMessage, because placeholderContent goes through UnsupportedPostLive,
 * which calls it directly.
 */
package app.iframe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.res.Dimen
import app.ui.theme.GalaxyTheme

/** Composable lambdas shared by the unsupported-post layout and its preview. */
object UnsupportedPostLiveSingletons {
    /**
     * These non-null vals have no initializer, which compiles only because init assigns both.
     */
    val unsupportedMessageContent: @Composable () -> Unit

    val placeholderContent: @Composable () -> Unit

    init {
        unsupportedMessageContent = { UnsupportedMessageLambda.renderUnsupportedMessage() }
        placeholderContent = { PlaceholderLambda.renderPlaceholder() }
    }

    object PlaceholderLambda {
        @Composable
        fun renderPlaceholder() {
            // This adds one level of indirection, so the placeholder shows exactly the same row as
            // unsupportedMessageContent.
            UnsupportedPostLive()
        }
    }

    object UnsupportedMessageLambda {
        @Composable
        fun renderUnsupportedMessage() {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon size comes from a dimension resource rather than a dp literal. Its
                // contentDescription is null, so screen readers announce only the two texts.
                Icon(
                    painterResource(DrawableResources.ic_hidden),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(Dimen.contextual_message_icon_size)),
                    tint = GalaxyTheme.colors.textSecondary,
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                ) {
                    // Both strings are hard-coded French, with apostrophes and accents written as
                    // Unicode escapes. They are not resource lookups, so they ignore the device
                    // locale.
                    Text(
                        text = "Ce format n\u2019est pas pris en charge par cette version de l\u2019application",
                        modifier = Modifier.fillMaxWidth(),
                        color = GalaxyTheme.colors.textSecondary,
                        style = GalaxyTheme.typography.cardTitle2,
                    )
                    // fillMaxWidth inside the horizontally padded column makes both lines wrap at
                    // the same width. The 8 dp vertical padding separates this line from the
                    // title.
                    Text(
                        text = "Veuillez t\u00e9l\u00e9charger la derni\u00e8re mise \u00e0 jour pour pouvoir l\u2019afficher.",
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        color = GalaxyTheme.colors.textSecondary,
                        style = GalaxyTheme.typography.body16Regular,
                    )
                }
            }
        }
    }
}

/** The card a live post of an unsupported type shows: the unsupported-message row. */
@Composable
fun UnsupportedPostLive() {
    UnsupportedPostLiveSingletons.UnsupportedMessageLambda.renderUnsupportedMessage()
}
