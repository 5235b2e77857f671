/*
 * Builds one fixed CardLiveUIModel and draws it through CardLive inside a padded, themed Column.
 */
package app.live.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import cardlive.CardLive
import cardlive.CardLiveUIModel
import cardlive.LiveContentItem
import cardlive.LiveMessageAuthorUIModel
import cardlive.buildRichText
import app.res.R

/** Sample card whose only content is a rich-text paragraph (the post-live demo's start screen). */
@Composable
internal fun ParagraphLiveMessage() {
    // The card is marked sticky, its author has a null image, and its only item is a paragraph
    // whose text comes from buildRichText.
    val cardLive = CardLiveUIModel(
        id = "123",
        items = listOf(LiveContentItem.Paragraph(annotatedString = buildRichText())),
        isSticky = true,
        authorUIModel = LiveMessageAuthorUIModel(name = "J. Doe", company = "Sample Channel", image = null),
        publishedDate = "14 min"
    )
    // Tablets (the is_tablet boolean resource) get 40 dp of padding around the card; phones get
    // none.
    val contentPadding = if (booleanResource(R.bool.is_tablet)) 40.dp else 0.dp
    // Padding comes before background, so the margin stays outside the themed background.
    Column(modifier = Modifier.padding(contentPadding).background(GalaxyTheme.colors.background)) {
        CardLive(uiModel = cardLive)
    }
}
