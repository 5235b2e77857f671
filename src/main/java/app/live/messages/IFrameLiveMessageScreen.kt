/*
 * Shows the live card holding a single Frame content item built from a fixed URL string, with a
 * hardcoded sticky author model. The card sits alone in a top-start Column whose outer padding
 * depends on a boolean resource, and the theme background is drawn inside that padding.
 */
package app.live.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import app.res.R
import app.ui.theme.GalaxyTheme
import cardlive.CardLive
import cardlive.CardLiveUIModel
import cardlive.LiveContentItem
import cardlive.LiveMessageAuthorUIModel

internal object IFrameLiveMessageScreen {
    @Composable
    fun Content() {
        // The Frame item receives only the URL string, passed positionally, and it becomes the one
        // element of items below.
        val frameItem = LiveContentItem.Frame(
            "https://www.youtube.com/watch?v=Z-Nwo-ypKtM"
        )

        val liveMessage = CardLiveUIModel(
            id = "123",
            items = mutableListOf(frameItem),
            isSticky = true,
            authorUIModel = LiveMessageAuthorUIModel(
                "Sam Rivers",
                company = "Daily News",
                image = "krk rfj r"
            ),
            publishedDate = "14 min"
        )

        // Example: is_tablet true gives 40.dp on all sides, and false gives none. Padding precedes
        // background, so only the inner area gets the theme color.
        val contentPadding = if (booleanResource(R.bool.is_tablet)) 40.dp else 0.dp

        val modifier = Modifier
            .padding(contentPadding)
            .background(color = GalaxyTheme.colors.background)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            CardLive(liveMessage)
        }
    }
}
