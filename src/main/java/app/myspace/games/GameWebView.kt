/*
 * Shows the page at url in a CustomWebView beneath a flat top app bar, sending both the system
 * back press and the bar's arrow to onExit so the caller decides where to go next.
 */
package app.myspace.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.support.CustomWebView
import androidx.activity.compose.BackHandler
import app.ui.theme.GalaxyTheme

/**
 * Displays a web page inside a styled WebView with a top app bar for navigation.
 *
 * @param url The URL to load in the WebView.
 * @param onExit Called when the user navigates back or taps the back arrow.
 */
@Composable
fun ScreenWebView(
    url: String,
    onExit: () -> Unit,
) {
    GalaxyTheme {
        // While this screen is composed, system back presses are consumed here and passed to
        // onExit rather than to the activity's default handling.
        BackHandler { onExit() }
        // Scaffold reports the top bar's space as paddingValues; the Column applies it first so
        // the web view starts below the bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { GameWebViewComposables.textLambda() },
                    navigationIcon = {
                        IconButton(onClick = { onExit() }) {
                            GameWebViewComposables.arrowIconLambda()
                        }
                    },
                    backgroundColor = GalaxyTheme.colors.surface,
                    contentColor = GalaxyTheme.colors.onSurface,
                    elevation = 0.dp,
                )
            },
        ) { paddingValues ->
            Column(
                modifier =
                    Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(GalaxyTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the web view all height left in the column; as the only child
                // it fills the area under the bar.
                CustomWebView(
                    modifier = Modifier.weight(1f),
                    url = url,
                )
            }
        }
    }
}
