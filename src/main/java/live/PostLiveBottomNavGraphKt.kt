/*
 * Declares the navigation graph that maps seven string routes to live message screens, starting at
 * "Paragraph". Routes are matched exactly, case included, against the strings the bottom bar
 * navigates with, so a route such as "frame" is reached only by that exact spelling.
 */
package live

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.live.messages.ArticleLiveMessageScreen
import app.live.messages.EmptyLiveMessageScreen
import app.live.messages.IFrameLiveMessageScreen
import app.live.messages.ImageLiveMessage
import app.live.messages.ListLiveMessage
import app.live.messages.ParagraphLiveMessage
import app.live.messages.QuoteLiveMessage

@Composable
fun PostLiveBottomNavGraph(
    navController: NavHostController,
){
    NavHost(
        navController= navController,
        modifier = Modifier.verticalScroll(rememberScrollState()),
        startDestination = "Paragraph"
    ){
        // Some screens are composables on an object, called through Content(), and the others are
        // top-level composables.
        composable(
            route = "Empty"
        ) { EmptyLiveMessageScreen.Content() }
        composable(
            route = "Paragraph"
        ) { ParagraphLiveMessage() }
        composable(
            route = "Image"
        ) { ImageLiveMessage() }
        composable(
            route = "Quote"
        ) { QuoteLiveMessage() }
        composable(
            route = "List"
        ) { ListLiveMessage() }
        composable(
            route = "frame"
        ) { IFrameLiveMessageScreen.Content() }
        composable(
            route = "Article"
        ) { ArticleLiveMessageScreen.Content() }
    }
}
