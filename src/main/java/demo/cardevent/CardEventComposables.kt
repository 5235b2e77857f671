/*
 * Shows an event-card carousel as a preview. The carousel gets five identical sample cards, and
 * every callback does nothing. cardEventPreview draws the carousel on its own. togglePreview draws
 * the same carousel inside GalaxyTheme, so the theme is in place before the carousel reads it. No
 * state is kept, so each composition builds the card list again.
 */
package demo.cardevent

import androidx.compose.runtime.Composable
import app.media2.MediaType2
import app.media2.toIconAndLabel
import badge.BadgeGalaxyViewData
import badge.PlayMode
import cardevent.GalaxyCardEventCarrousel
import com.nornenix.design.galaxy.cards.cardEvent.CardEventItem
import app.ui.theme.GalaxyTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

/**
 * The suppression covers the whole object, so both lambda properties stay public.
 */
@Suppress("MemberVisibilityCanBePrivate")
object CardEventComposables {

    // CardEventPreview

    val cardEventPreview: @Composable () -> Unit = {
        CardEventSectionPreview.Content()
    }

    /**
     * Private, so it can only be reached through cardEventPreview.
     */
    private object CardEventSectionPreview {
        @Composable
        fun Content() {
            // The carousel spans the full width, and its height follows its content.
            val modifier = Modifier.fillMaxWidth().wrapContentHeight()
            // The same sentence is repeated three times to make a title long enough to be
            // truncated in the card layout.
            val text = "Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. "
            // This one badge instance is shared by all five cards.
            val badge = BadgeGalaxyViewData(PlayMode.Replay, "label")

            // All five entries have the same values, including the first argument 1. The cast is
            // checked only against Pair at runtime, because generic types are erased. If the
            // element types were wrong, the error would only show up later, when an element is
            // read.
            val cardEvents = listOf(
                CardEventItem(
                    1,
                    text,
                    badge,
                    "",
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>),
                ),
                CardEventItem(
                    1,
                    text,
                    badge,
                    "",
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>),
                ),
                CardEventItem(
                    1,
                    text,
                    badge,
                    "",
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>),
                ),
                CardEventItem(
                    1,
                    text,
                    badge,
                    "",
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>),
                ),
                CardEventItem(
                    1,
                    text,
                    badge,
                    "",
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>),
                ),
            )

            // The section gets a Live badge, a title, two empty strings and the card list. The
            // lambdas do nothing, so see-all, click, bookmark and share actions have no effect.
            GalaxyCardEventCarrousel.Default(
                modifier,
                BadgeGalaxyViewData(PlayMode.Live, "évenement"),
                "Titre de la section",
                "",
                "",
                cardEvents,
                onSeeAllArticles = { },
                onArticleClicked = { _, _ -> },
                onArticleBookmark = { },
                onArticleShare = { _, _ -> },
            )
        }
    }

    // CardEventTogglePreview

    val togglePreview: @Composable () -> Unit = {
        CardEventTogglePreview.Content()
    }

    /**
     * Reachable only through togglePreview.
     */
    private object CardEventTogglePreview {
        @Composable
        fun Content() {
            // The cardEventPreview lambda itself is passed as the content, so the carousel is
            // composed inside the theme.
            GalaxyTheme(content = cardEventPreview)
        }
    }
}
