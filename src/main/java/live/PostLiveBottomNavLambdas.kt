/*
 * Holds seven composable lambdas of one shared function type, so a caller can pass any of these
 * screens as a value. Each takes a LayoutScope, ignores it and renders one screen.
 */
package live

import androidx.compose.runtime.Composable
import app.live.messages.ArticleLiveMessageScreen
import app.live.messages.EmptyLiveMessageScreen
import app.live.messages.IFrameLiveMessageScreen
import app.live.messages.ImageLiveMessage
import app.live.messages.ListLiveMessage
import app.live.messages.QuoteLiveMessage
import navigation.LayoutScope
import unnamed.LiveNavItemTwo

object PostLiveBottomNavLambdas {
    val content1: @Composable (LayoutScope) -> Unit = { EmptyLiveMessageScreen() }
    /**
     * Unlike the other six, which render screens from app.live.messages, this one renders
     * LiveNavItemTwo from the unnamed package.
     */
    val content2: @Composable (LayoutScope) -> Unit = { LiveNavItemTwo() }
    val content3: @Composable (LayoutScope) -> Unit = { ImageLiveMessage() }
    val content4: @Composable (LayoutScope) -> Unit = { QuoteLiveMessage() }
    val content5: @Composable (LayoutScope) -> Unit = { ListLiveMessage() }
    val content6: @Composable (LayoutScope) -> Unit = { IFrameLiveMessageScreen() }
    val content7: @Composable (LayoutScope) -> Unit = { ArticleLiveMessageScreen() }
}
