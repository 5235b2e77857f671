/*
 * Shows a hard-coded live card that mixes three content kinds: a rich-text paragraph, an image and
 * an article. Each item is built as its own value, then placed in one CardLiveUIModel that goes to
 * CardLive inside a column whose padding follows the tablet flag.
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
internal fun ListLiveMessage() {
    // The items are declared in a different order from the one they are listed in. The items list
    // below decides the sequence the card receives: paragraph, image, article.
    val liveContentItemImage = LiveContentItem.Image(
        media = "blabla",
        description = "blanjdh  bjhbhzd jbdhbhdb"
    )

    val liveContentItemArticle = LiveContentItem.Article(
        title = "Territoriales Polynésie 2023 : quelle autonomie ou quelle indépendance pour la Polynésie ?",
        media = "knjd",
        url = "jnbd",
        taxonomy = "polynésie"
    )

    val liveContentItemParagraph = LiveContentItem.Paragraph(
        annotatedString = buildRichText(),
    )

    // Nothing here is remembered, so the model and its three items are recreated on every
    // recomposition.
    val cardLive = CardLiveUIModel(
        id = "123",
        items = listOf(
            liveContentItemParagraph,
            liveContentItemImage,
            liveContentItemArticle
        ),
        isSticky = true,
        authorUIModel = LiveMessageAuthorUIModel(
            name = "J. Doe",
            company = "Sample Channel",
            image = "krk rfj r",
        ),
        publishedDate = "14 min"
    )

    // A true is_tablet resource gives 40 dp of padding on every side, and any other value gives 0
    // dp.
    val contentPadding = if (booleanResource(R.bool.is_tablet)) {
        40.dp
    } else {
        0.dp
    }

    // Because padding is applied before background, the background colour covers only the area
    // inside the padding.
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
