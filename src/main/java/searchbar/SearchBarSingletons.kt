/*
 * Holds prebuilt composable lambdas for a search bar demo screen. lambda-4 draws a Scaffold on the
 * theme's surface colour and passes lambda-3 to it as content. lambda-3 stacks a persistent and an
 * extensible GalaxySearchBar in a padded column. lambda-1 and lambda-2 are identical 16 dp spacers
 * meant for a lazy list's item scope.
 */
package searchbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * Each lambda is typed as a plain composable function type.
 */
@Suppress("UNCHECKED_CAST")
object SearchBarSingletons {

    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Only the top of the Scaffold padding is used, plus 20 dp. A 56 dp inset, for example, puts
     * the column 76 dp down.
     */
    val `lambda-3`: @Composable (PaddingValues) -> Unit = { paddingValues: PaddingValues ->
        val items =
            listOf("List item", "List item", "List item")
        Column(
            Modifier.padding(
                start = 16.dp,
                top = paddingValues.calculateTopPadding() + 20.dp,
                end = 16.dp,
            ),
        ) {
            GalaxySearchBar.Persistent(
                hint = "Recherche",
                closeButtonContentDescription = "close",
                items = items,
            )
            Spacer(Modifier.height(30.dp))
            // Its close callback does nothing here.
            GalaxySearchBar.Extensible(
                hint = "Recherche g",
                closeButtonContentDescription = "close",
                onCloseClick = {},
                items = listOf("List item", "List item", "List item"),
            )

        }
    }

    /**
     * lambda-3 needs the PaddingValues that Scaffold supplies, so it is reached through this
     * wrapper.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Scaffold(backgroundColor = GalaxyTheme.colors.surface, content = `lambda-3`)
    }

}
