/*
 * Builds the navigation graph for the live section with three string routes, starting at "main":
 * the live feed, a login screen and a comment-sending screen. Every user action is handed back to
 * the caller through the lambdas passed in. The graph itself only chooses which screen to show and
 * pops the back stack when the login or comment screen closes. Any navigate call must use exactly
 * these route names.
 */
package app.resources2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.livecomment.SendCommentViewModel
import app.livecomment.SendCommentScreen
import app.utils2.UrlOpener
import live.login.LiveLoginScreen
import live.main.LiveV2ViewModel
import live.main.LiveScreen
import java.io.File

@Composable
fun LiveNavGraph(
    navController: NavHostController,
    liveViewModel: LiveV2ViewModel,
    sendCommentViewModel: SendCommentViewModel,
    onSignInClicked: (() -> Unit),
    onSignUpClicked: (() -> Unit),
    onCommentClicked: ((String?) -> Unit),
    onSendCommentClicked: ((String, File?, String) -> Unit),
    shouldLogoutUser: (() -> Unit),
    openLink: ((String) -> Unit),
    toggleLiveNotificationBadge: ((Boolean) -> Unit),
    openVideo: ((String) -> Unit),
    onReaction: ((String) -> Unit),
    onRequestMoreMessages: (() -> Unit),
    onRefreshMessages: (() -> Unit),
    onTopicChanged: ((String, Boolean) -> Unit),
    onSearch: ((String) -> Unit),
    onSearchMore: (() -> Unit),
) {
    // The context is read here, during composition, because the rules-link lambda below runs later
    // from a click, where LocalContext cannot be read.
    val context = LocalContext.current
    NavHost(
        navController = navController,
        startDestination = "main"
    ) {
        composable("main") {
            // The arguments are positional, so their order must match LiveScreen's parameters. The
            // link callback may carry null, and openLink runs only for non-null values.
            LiveScreen(
                liveViewModel,
                onCommentClicked,
                { it?.let(openLink) },
                toggleLiveNotificationBadge,
                openVideo,
                onReaction,
                onRequestMoreMessages,
                onRefreshMessages,
                onTopicChanged,
                onSearch,
                onSearchMore
            )
        }
        composable("login") {
            LiveLoginScreen(
                liveViewModel.isPhone,
                close = { navController.popBackStack() },
                onSignInClicked = onSignInClicked,
                onSignUpClicked = onSignUpClicked
            )
        }
        composable("comment") {
            SendCommentScreen(
                sendCommentViewModel,
                close = { navController.popBackStack() },
                onSendCommentClicked = onSendCommentClicked,
                shouldLogoutUser = shouldLogoutUser,
                onLiveRulesClick = {
                    UrlOpener.open("https://www.news.example/charte-deontologique.html", context)
                }
            )
        }
    }
}
