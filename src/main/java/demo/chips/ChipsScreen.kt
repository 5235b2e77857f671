/*
 * Builds a three-tab chips demo as a Scaffold. Its bottom bar switches among routes, and its
 * content is a NavHost that maps each route to a chips screen. ChipsScreen creates one
 * NavController and hands it to both the bar and the graph, so taps navigate the same graph whose
 * current route drives the bar's selection. Routes are IconOption keys, which must match between
 * bar items and graph destinations for highlighting and navigation to work. RowCustom is a shared
 * full-width, vertically centered row layout.
 */
package demo.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.R
import app.ui.theme.GalaxyTheme

@Composable
fun BottomNavigation(navController: NavController) {
    // The list order sets the left-to-right tab order, and each key must also be a destination in
    // NavigationGraphChips.
    val items = listOf(IconOption.NoIcon, IconOption.LeftIcon, IconOption.RightIcon)

    BottomNavigation(
        backgroundColor = GalaxyTheme.colors.background,
        contentColor = GalaxyTheme.colors.textPrimary
    ) {
        // Reading the back stack as state recomposes the bar after each navigation, so the
        // selection follows without separate tracking.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // When no entry exists yet this is null, so no item matches and none shows as selected.
        val currentDestination = navBackStackEntry?.destination?.route
        items.forEach { item ->
            val disabledColor = GalaxyTheme.colors.textPrimary.copy(alpha = 0.3f)
            BottomNavigationItem(
                selected = currentDestination == item.key,
                onClick = {
                    navController.navigate(item.key) {
                        // Pop back to the start destination only when the graph defines one
                        navController.graph.startDestinationRoute?.let { startRoute ->
                            popUpTo(startRoute) {
                                // The start destination stays, so every tap pops back to it and
                                // Back from another tab returns to the start tab.
                                inclusive = false
                            }
                        }
                        // Tapping the tab that is already current does not push a second copy of
                        // that destination.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    Icon(
                        painterResource(R.drawable.ic_dot), contentDescription = item.label
                    )
                },
                label = { Text(item.label, fontSize = 9.sp) },
                alwaysShowLabel = true,
                selectedContentColor = GalaxyTheme.colors.textPrimary,
                unselectedContentColor = disabledColor
            )
        }
    }
}

@Composable
fun ChipsScreen() {
    // The same controller goes to the bar and the NavHost, and remember keeps it across
    // recompositions.
    val navController = rememberNavController()
    Scaffold(
        bottomBar = {BottomNavigation(navController)},
        content = { innerPadding ->
            NavigationGraphChips(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(GalaxyTheme.colors.background),
                navController
            )
        },
    )
}

@Composable
fun NavigationGraphChips(
    modifier: Modifier,
    navController: NavHostController = rememberNavController()
) {
    // The start route must be one of the routes registered below, so the NoIcon screen is shown
    // first.
    NavHost(navController, startDestination = IconOption.NoIcon.key) {
        composable(IconOption.NoIcon.key) { NoIconsChipsScreen(modifier) }
        composable(IconOption.LeftIcon.key) { LeftIconsChipsScreen(modifier) }
        composable(IconOption.RightIcon.key) { RightIconsChipsScreen(modifier) }
    }
}

/**
 * The caller's modifier comes first in the chain, so any padding it carries sits outside the 10dp
 * vertical padding added here.
 */
@Composable
fun RowCustom(modifier: Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        content = content
    )
}
