/*
 * Holds two composable lambdas as shared values: a back-arrow icon drawn in the theme's primary
 * icon tint, and a title top bar inside a wrap-content box. The title bar gets a fixed placeholder
 * title, its own enter-always scroll behavior and an empty back callback, so pressing back does
 * nothing.
 */
package main.template

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.R
import app.ui.theme.GalaxyTheme

/**
 * Being an object, each lambda is built once and reused by every caller.
 */
object ComposableSingletons {

    // Back arrow shown in the title top bar
    val topBarIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_left),
            contentDescription = stringResource(R.string.back),
            tint = GalaxyTheme.colors.iconPrimary,
        )
    }

    // Sample title top bar with a placeholder title and a no-op back action
    @OptIn(ExperimentalMaterial3Api::class)
    val titleContent: @Composable () -> Unit = {
        Box(modifier = Modifier.wrapContentSize()) {
            // No nested scroll connection is attached around this bar, so its scroll behavior
            // never moves it.
            TitleTopBar(
                title = "titre de la rubrique",
                scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
                onBack = {},
            )
        }
    }

}
