/*
 * Lays out a sample screen with the four DraleTra message variants (info, warning, success and
 * error) stacked top to bottom in a padded, full-width column on the theme background. Each
 * variant gets a title, a description and one highlight whose text also appears in that
 * description. Tapping that highlight shows a short toast naming the link it carries.
 */
package callaria

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

object DraleTraComposables {
    /**
     * Held as a composable lambda value rather than a function, so callers can invoke it or pass
     * it wherever a composable content slot is expected.
     */
    val composable : @Composable () -> Unit = {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(GalaxyTheme.colors.background)
                .padding(horizontal = 38.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The context is read once in composable scope above, because the onClick lambdas run
            // outside composition and cannot read LocalContext themselves. Here the highlight text
            // is the repeated phrase, so it covers both copies at the end of the description, and
            // the width is fixed at 572 dp.
            DraleTra.Info(
                modifier = Modifier.width(572.dp),
                title = "“Main message” court et clair",
                description = "Description la plus précise possible. Peut intégrer un lien Peut intégrer un lien.",
                highlights = listOf(
                    Highlight(
                        text = "Peut intégrer un lien Peut intégrer un lien",
                        data = "https://www.news.example/",
                        onClick = { link ->
                            Toast
                                .makeText(context, "link detected $link", Toast.LENGTH_SHORT)
                                .show()
                        }
                    )
                ),
            )
            // Fixed at 172 dp, far narrower than the info box, so the same kind of text has to
            // wrap over several lines.
            DraleTra.Warning(
                modifier = Modifier.width(172.dp),
                title = "“Main message” court et clair",
                description = "Description la plus précise possible. Peut intégrer un lien.",
                highlights = listOf(
                    Highlight(
                        text = "Peut intégrer un lien",
                        data = "https://www.news.example/",
                        onClick = { link ->
                            Toast
                                .makeText(context, "link detected $link", Toast.LENGTH_SHORT)
                                .show()
                        }
                    )
                ),
            )
            // Success and error take no modifier, so their size is left to the DraleTra functions,
            // and their texts match the warning's.
            DraleTra.Success(
                title = "“Main message” court et clair",
                description = "Description la plus précise possible. Peut intégrer un lien.",
                highlights = listOf(
                    Highlight(
                        text = "Peut intégrer un lien",
                        data = "https://www.news.example/",
                        onClick = { link ->
                            Toast
                                .makeText(context, "link detected $link", Toast.LENGTH_SHORT)
                                .show()
                        }
                    )
                ),
            )
            // Same highlight as the others, and the handler only shows a toast with the link it
            // receives.
            DraleTra.Error(
                title = "“Main message” court et clair",
                description = "Description la plus précise possible. Peut intégrer un lien.",
                highlights = listOf(
                    Highlight(
                        text = "Peut intégrer un lien",
                        data = "https://www.news.example/",
                        onClick = { link ->
                            Toast
                                .makeText(context, "link detected $link", Toast.LENGTH_SHORT)
                                .show()
                        }
                    )
                ),
            )
        }
    }
}
