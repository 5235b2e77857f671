/*
 * Builds the app's main top bar, choosing a standard or a centre-aligned Material 3 top app bar
 * from the window size class given by rememberScreenInfo. Both variants share the topBarTitle
 * content, the search and weather buttons from topBarActions, the surface colors and the caller's
 * scroll behavior. They differ only in title alignment and a trailing spacer. The caller's
 * callbacks go straight to the IconButtons, while the icons themselves are drawn by the slot
 * lambdas in ObbeTroLambdas.
 */
package obbetro

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import headline.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

/**
 * Top bar principale de Headline.
 *
 * **Compact** → [TopAppBar] standard.
 * **Autres tailles** → [CenterAlignedTopAppBar], avec un espace après les actions.
 *
 * @param scrollBehavior Comportement de défilement de la top bar.
 * @param onSearchClicked Callback quand l'icône recherche est tapée.
 * @param onWeatherClicked Callback quand l'icône météo est tapée.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ObbeTro(
    scrollBehavior: TopAppBarScrollBehavior,
    onSearchClicked: () -> Unit,
    onWeatherClicked: () -> Unit,
) {
    val screenInfo = rememberScreenInfo()
    // Only the Compact size class picks the standard bar; every other size class takes the
    // centre-aligned branch.
    val isCompact = screenInfo.sizeInfo is ScreenType.WindowSize.Compact

    if (isCompact) {
        // Container and scrolled-container colors are both the theme surface, so the bar keeps the
        // same background when content scrolls beneath it.
        TopAppBar(
            title = ObbeTroLambdas.titleSlot,
            actions = {
                topBarActions(
                    onSearchClicked = onSearchClicked,
                    onWeatherClicked = onWeatherClicked
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = GalaxyTheme.colors.surface,
                scrolledContainerColor = GalaxyTheme.colors.surface,
                titleContentColor = Color.Unspecified,
            ),
            scrollBehavior = scrollBehavior,
        )
    } else {
        // The Spacer of GalaxyTheme.spacing.dimension3 dp is added after the two buttons only in
        // this branch, pushing them in from the trailing edge.
        CenterAlignedTopAppBar(
            title = ObbeTroLambdas.titleSlotAlt,
            actions = {
                topBarActions(
                    onSearchClicked = onSearchClicked,
                    onWeatherClicked = onWeatherClicked
                )
                Spacer(modifier = Modifier.width(GalaxyTheme.spacing.dimension3.dp))
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = GalaxyTheme.colors.surface,
                scrolledContainerColor = GalaxyTheme.colors.surface,
                titleContentColor = Color.Unspecified,
            ),
            scrollBehavior = scrollBehavior,
        )
    }
}

/**
 * Emits the search button, then the weather button, into the caller's actions row, passing each
 * handler through unchanged.
 */
@Composable
internal fun topBarActions(
    onSearchClicked: () -> Unit,
    onWeatherClicked: () -> Unit,
) {
    IconButton(onClick = onSearchClicked) {
        ObbeTroLambdas.searchIconSlot()
    }
    IconButton(onClick = onWeatherClicked) {
        ObbeTroLambdas.weatherIconSlot()
    }
}

@Composable
internal fun topBarTitle() {
    // Color.Unspecified draws the drawable in its own colors instead of tinting it with the
    // current content color.
    Icon(
        painter = painterResource(R.drawable.ic_logo_franceinfo),
        contentDescription = stringResource(R.string.search_bar),
        tint = Color.Unspecified,
    )
}
