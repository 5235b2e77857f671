/*
 * Stacks three list cards with sample values to show the plain case, a live badge with a video
 * media type, and the selected and bookmarked case. Every callback in these samples is empty.
 */
package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.cards.GalaxyCardList
import app.media2.MediaType2
import badge.BadgeGalaxyViewData
import badge.PlayMode

/** The list card in its states: plain, with a badge and a video, selected and bookmarked. */
@Composable
fun CardListPreview() {
    Column {
        GalaxyCardList(
            title = "Le titre d’une card list peut tenir sur plusieurs lignes",
            badge = null,
            imageUrl = null,
            timerReadingText = "4 min",
            isSelected = false,
            isBookmarked = false,
            onShare = {},
            onBookmark = {},
            onClick = {},
        )
        // This sample passes an empty reading time rather than null, unlike the other two, which
        // give minutes.
        GalaxyCardList(
            title = "Card list avec un badge et une vidéo",
            badge = BadgeGalaxyViewData(PlayMode.Live, "direct"),
            imageUrl = null,
            mediaType = MediaType2.Video2,
            timerReadingText = "",
            isSelected = false,
            isBookmarked = false,
            onShare = {},
            onBookmark = {},
            onClick = {},
        )
        // Setting isSelected and isBookmarked together shows both flags on one card.
        GalaxyCardList(
            title = "Card list sélectionnée et enregistrée",
            badge = null,
            imageUrl = null,
            timerReadingText = "6 min",
            isSelected = true,
            isBookmarked = true,
            onShare = {},
            onBookmark = {},
            onClick = {},
        )
    }
}
