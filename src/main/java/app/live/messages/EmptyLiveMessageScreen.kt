/*
 * Shows the live card with an empty item list and a non-sticky flag, using a hardcoded model. The
 * card sits inside the same padded, themed top-start Column layout as the article and frame
 * screens.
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
import cardlive.LiveMessageAuthorUIModel

internal object EmptyLiveMessageScreen {
    @Composable
    fun Content() {
        // items is an empty list, which is the case this screen exists to render. isSticky is
        // false, unlike the article and frame variants.
        val liveMessage = CardLiveUIModel(
            id = "123",
            items = mutableListOf(),
            isSticky = false,
            authorUIModel = LiveMessageAuthorUIModel(
                "Sam",
                company = "Daily News",
                image = "krk rfj r"
            ),
            publishedDate = "14 min"
        )

        // The resource is read inline here: 40.dp on tablets, 0.dp elsewhere. Because the padding
        // is applied before the background, the inset is left unpainted.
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
