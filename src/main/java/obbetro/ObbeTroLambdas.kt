/*
 * Stores the top bar's composable content as lambdas on a singleton object, so ObbeTro receives
 * the same lambda instances on every recomposition. Both title slots render topBarTitle, and the
 * two icon slots draw outlined icons tinted with the theme's iconTint.
 */
package obbetro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import headline.R
import app.ui.theme.GalaxyTheme

object ObbeTroLambdas {
    /**
     * These are two separate instances with identical content: ObbeTro passes titleSlot to the
     * compact bar and titleSlotAlt to the centred one.
     */
    val titleSlot: @Composable () -> Unit =
        { topBarTitle() }

    val titleSlotAlt: @Composable () -> Unit =
        { topBarTitle() }

    val searchIconSlot: @Composable () -> Unit =
        { Icon(painter = painterResource(R.drawable.ic_search_outlined), contentDescription = "action recherche", tint = GalaxyTheme.colors.iconTint) }

    val weatherIconSlot: @Composable () -> Unit =
        { Icon(painter = painterResource(R.drawable.ic_weather_outlined), contentDescription = "action météo", tint = GalaxyTheme.colors.iconTint) }

    /**
     * Renders a full ObbeTro with no-op search and weather callbacks, centred in a
     * wrap-content box.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val actionsSlot: @Composable () -> Unit = {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            // The empty callbacks make both buttons do nothing when tapped, and the enterAlways
            // scroll behavior created here is not connected to any scrolling content.
            ObbeTro(
                scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
                onSearchClicked = {},
                onWeatherClicked = {}
            )
        }
    }
}
