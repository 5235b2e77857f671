/*
 * Holds preview lambdas for AuthorView. The first stacks three author signatures whose company
 * names grow from short to very long, with horizontal padding chosen from the window size. The
 * second renders the first inside GalaxyTheme. The first reads theme colors and screen info, so it
 * expects to be composed under a theme that provides them.
 */
package live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo
import cardlive.LiveMessageAuthorUIModel
import live2.AuthorView

object LiveSignatureComposables {

    /**
     * Compact windows get 16.dp side padding and every other size gets 32.dp, so the long company
     * names are laid out against different widths.
     */
    private val previewOne: @Composable () -> Unit = {
        val padding = when (rememberScreenInfo().sizeInfo) {
            is WindowSize.Compact -> 16.dp
            else -> 32.dp
        }
        Column (
            modifier = Modifier
                .background(GalaxyTheme.colors.background),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // spacedBy(16.dp) also spaces this spacer from the next child, so the first author row
            // starts 1 + 16 = 17.dp below the column's top.
            Spacer(modifier = Modifier.height(1.dp))
            // Shortest company name, as a baseline.
            AuthorView(
                authorUIModel = LiveMessageAuthorUIModel(
                    name = "Alex",
                    company = "Example News",
                    image = "krk rfj r"
                ),
                publishedDate = "14 minutes",
                modifier = Modifier
                    .background(GalaxyTheme.colors.backgroundSecondary)
                    .padding(horizontal = padding)
            )
            // A longer company name, to show how AuthorView handles text that may not fit on one
            // line.
            AuthorView(
                authorUIModel = LiveMessageAuthorUIModel(
                    name = "Alex",
                    company = "Example News departement informatique et logistique fondamentale",
                    image = "krk rfj r"
                ),
                publishedDate = "14 minutes",
                modifier = Modifier
                    .background(GalaxyTheme.colors.backgroundSecondary)
                    .padding(horizontal = padding)
            )
            // The longest name repeats the same phrase twice to push the layout further.
            AuthorView(
                authorUIModel = LiveMessageAuthorUIModel(
                    name = "Alex",
                    company = "Example News departement informatique et logistique fondamentale internationale Example News departement informatique et logistique fondamentale internationale",
                    image = "krk rfj r"
                ),
                publishedDate = "14 minutes",
                modifier = Modifier
                    .background(GalaxyTheme.colors.backgroundSecondary)
                    .padding(horizontal = padding)
            )
        }
    }

    /**
     * Wrapping in GalaxyTheme provides the colors that previewOne reads through
     * GalaxyTheme.colors.
     */
    private val previewTwo: @Composable () -> Unit = {
        GalaxyTheme(content = LiveSignatureComposables.getPreviewOne())
    }

    fun getPreviewOne(): @Composable () -> Unit = previewOne

    fun getPreviewTwo(): @Composable () -> Unit = previewTwo

}
