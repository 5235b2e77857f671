/*
 * Renders one hard-coded live message card. A model with a rich-text paragraph followed by an
 * image is handed to CardLive, wrapped in a column padded according to a tablet flag.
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
import cardlive.buildRichText

@Composable
internal fun ImageLiveMessage() {
    // The model is not wrapped in remember, so it is rebuilt on every recomposition; the items
    // list puts the paragraph first and the image second.
    val cardLive = CardLiveUIModel(
        id = "123",
        items = listOf(
            LiveContentItem.Paragraph(
                annotatedString = buildRichText(),
            ),
            LiveContentItem.Image(
                media = "https://stream.media.example/image/765rmqb9f-3720/1486/835/31502975.jpg",
                description = "blanjdh  bjhbhzd jbdhbhdb"
            )
        ),
        isSticky = true,
        authorUIModel = LiveMessageAuthorUIModel(
            name = "J. Doe",
            company = "Sample Channel",
            image = "krk rfj r",
        ),
        publishedDate = "14 min"
    )

    // When the is_tablet boolean resource is true, the column gets 40 dp on all sides; otherwise
    // it gets none.
    val contentPadding = if (booleanResource(R.bool.is_tablet)) {
        40.dp
    } else {
        0.dp
    }

    // Padding comes before background in the chain, so the themed background fills only the inner
    // area and the padded margin stays outside it.
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .background(GalaxyTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardLive(uiModel = cardLive)
    }
}
