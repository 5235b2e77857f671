/*
 * Renders one live card for an article entry from a fixed, hardcoded model, so the card can be
 * shown without a data source. Content builds the CardLiveUIModel, picks the outer padding from a
 * boolean resource, and places the card as the only child of a top-start Column.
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

internal object ArticleLiveMessageScreen {
    @Composable
    fun Content() {
        val isTablet = booleanResource(R.bool.is_tablet)
        // The model is not wrapped in remember, so it is rebuilt on every recomposition. It holds
        // a single Article item and is marked sticky.
        val liveMessage = CardLiveUIModel(
            id = "123",
            items = mutableListOf(
                LiveContentItem.Article(
                    "Territoriales Polynésie 2023 : quelle autonomie ou quelle indépendance pour la Polynésie ?",
                    media = "knjd",
                    url = "jnbd",
                    taxonomy = "polynésie"
                )
            ),
            isSticky = true,
            authorUIModel = LiveMessageAuthorUIModel(
                "ABC",
                company = "Daily News",
                image = "krk rfj r"
            ),
            publishedDate = "14 min"
        )

        // Example: when is_tablet is true the Column is inset by 40.dp on every side. When it is
        // false, 0.dp leaves it edge to edge.
        val contentPadding = if (isTablet) 40.dp else 0.dp

        // Padding comes before background, so the theme color fills only the area inside the inset
        // and the 40.dp border stays unpainted.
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
