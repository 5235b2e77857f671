package live

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun PostLiveBottomNavGraph(
    navController: NavHostController,
){
    // Routes are matched by exact, case-sensitive string. Navigating to a route not declared here
    // throws.
    NavHost(
        navController= navController,
        startDestination = "Paragraph"
    ){
        composable(
            route = "Empty"
        ) { EmptyScreen() }
        composable(
            route = "Paragraph"
        ) { ParagraphScreen() }
        composable(
            route = "Image"
        ) { ImageScreen() }
        composable(
            route = "Quote"
        ) { QuoteScreen() }
        composable(
            route = "List"
        ) { ListScreen() }
        composable(
            route = "frame"
        ) { FrameScreen() }
        composable(
            route = "Article"
        ) { ArticleScreen() }
    }
}
