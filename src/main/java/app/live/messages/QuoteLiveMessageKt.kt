/*
 * Renders a hard-coded live card whose only item is a blockquote. The quote text is wrapped in a
 * plain AnnotatedString rather than built with buildRichText as in the other samples. The model
 * goes to CardLive inside a column padded by the tablet flag.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.res.R
import app.ui.theme.GalaxyTheme
import cardlive.CardLive
import cardlive.CardLiveUIModel
import cardlive.LiveContentItem
import cardlive.LiveMessageAuthorUIModel

@Composable
internal fun QuoteLiveMessage() {
    val cardLive = CardLiveUIModel(
        id = "123",
        items = listOf(
            LiveContentItem.Blockquote(
                annotatedString = AnnotatedString(
                    text = "Il faut une stratégie qui soit à la fois la sobriété énergétique, le développement massif du renouvelable et le nucléaire, les trois ensemble. Mais le projet de l’extrême droite, aujourd’hui, c’est un projet de fermeture nette du renouvelable, et c’est un projet de démantèlement des éoliennes qui existent.",
                )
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

    // The tablet flag selects 40 dp of padding on all sides, and 0 dp when it is false.
    val contentPadding = if (booleanResource(R.bool.is_tablet)) {
        40.dp
    } else {
        0.dp
    }

    // Padding precedes background in the modifier chain, so the themed background is drawn only
    // inside the padded area.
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
