/*
 * Builds the bottom navigation screen for live messages, where one bar item per content kind
 * switches the shown message screen. LiveMainScreen creates a single NavHostController and passes
 * it to both BottomBar and PostLiveBottomNavGraph. Clicks in the bar navigate that controller, and
 * the controller's back stack in turn decides which item is highlighted. Each item uses its kind's
 * name as its route, so those names have to equal the graph's route strings.
 */
package live

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ui.theme.GalaxyTheme

@Composable
fun RowScope.AddItem(screen:ContentKind,currentDestination:NavDestination?,navController:NavHostController){
    // An item is selected when the current destination, or any graph that contains it, has the
    // item's route; before the first back stack entry exists the destination is null and the
    // result is false.
    val selected =currentDestination?.hierarchy?.any { it.route == screen.name }?:false
    // Only unselected items use this medium-alpha copy of the current content color; selected
    // items keep the bar's content color.
    val customNavigationSuiteItemColors=LocalContentColor.current.copy(
        alpha = ContentAlpha.medium
    )
        BottomNavigationItem(
            selected = selected,
            onClick = {
                navController.navigate(route = screen.name){
                    // Popping to the start destination, but not past it, keeps the back stack
                    // short: from [start, Image], tapping Quote leaves [start, Quote].
                    popUpTo(navController.graph.findStartDestination().id)
                    // Tapping the tab that is already on top reuses that entry instead of pushing
                    // a second copy.
                    launchSingleTop=true
                }
            },
            icon = {
                   Icon(
                       painterResource(screen.iconRes),
                       contentDescription = "Navigation Icon"
                   )

            },
            unselectedContentColor = customNavigationSuiteItemColors
        )
}
@Composable
fun BottomBar(navController: NavHostController){
    // The order of this list is the left-to-right order of the items in the bar.
    val items=listOf(
        ContentKind.EmptyKind,
        ContentKind.ParagraphKind,
        ContentKind.ImageKind,
        ContentKind.ArticleKind,
        ContentKind.ListKind,
        ContentKind.FrameKind,
        ContentKind.QuoteKind,
    )
    // Observing the back stack as state recomposes the bar on every navigation, back presses
    // included, so the highlight follows the shown screen.
    val selectedItem by navController.currentBackStackEntryAsState()
    val currentDestination = selectedItem?.destination
    BottomNavigation(backgroundColor = GalaxyTheme.colors.bottomBarBackground,
        contentColor =GalaxyTheme.colors.bottomBarContent
    ){
        items.forEach {
                screen->
            AddItem(
                screen,currentDestination,navController
            )
        }
    }
}
/**
 * The Scaffold content lambda does not use its padding parameter, which is the lint warning this
 * annotation silences.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun LiveMainScreen(){
    // Bar and graph must share this one controller, or clicks would not reach the NavHost.
    val navController= rememberNavController()
    // The message screens scroll inside the graph: a scrolling Scaffold has no height to lay out its bar.
    Scaffold(
        backgroundColor = GalaxyTheme.colors.background,
        bottomBar ={
            BottomBar(
                navController,
            )
        }
                ){
        PostLiveBottomNavGraph(
            navController,
        )
    }
}
