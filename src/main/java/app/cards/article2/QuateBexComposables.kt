/*
 * Builds a demo section for a carrousel of article cards and exposes it as composable lambdas,
 * both bare and wrapped in the app theme. quateBexSectionLambda calls
 * GalaxyArticleCarrousel.Default with a full-width modifier, a section title, a list of five
 * sample items and four callbacks that do nothing. QuateBexCarouselDemo only invokes that lambda.
 * carouselLambda hands the same lambda to GalaxyTheme as its content. Data flows one way, from
 * fixed literals into the carrousel, and no state is kept between compositions.
 */
package app.cards.article2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media2.MediaType2
import app.media2.toIconAndLabel
import app.ui.theme.GalaxyTheme
import badge.BadgeGalaxyViewData
import badge.PlayMode
import quatebex.GalaxyArticleCarrousel
import com.nornenix.design.galaxy.cards.quatebex.QuateBexItem

/**
 * Composable lambdas used by the article card carrousel demo.
 */
object QuateBexComposables {
    /**
     * All five QuateBexItem entries get the same positional arguments: id 1, the same long
     * repeated title, a Direct badge, an empty string, Video2, "6 min", false and the Video2
     * icon/label pair. Every card in the demo therefore looks alike and shares id 1.
     */
    val quateBexSectionLambda = @Composable {
        // The four trailing lambdas are no-ops, three taking no argument and one taking two, so
        // events raised by the carrousel have no effect here. Each "as Pair<Int, String>" cast is
        // checked at runtime only for being a Pair. Generic element types are erased, which is why
        // the unchecked-cast warning is suppressed.
        GalaxyArticleCarrousel.Default(
            Modifier.fillMaxWidth(),
            "Titre de la section",
            listOf(
                QuateBexItem(
                    1,
                    "Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. ",
                    BadgeGalaxyViewData(PlayMode.Direct, "label"),
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>)
                ),
                QuateBexItem(
                    1,
                    "Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. ",
                    BadgeGalaxyViewData(PlayMode.Direct, "label"),
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>)
                ),
                QuateBexItem(
                    1,
                    "Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. ",
                    BadgeGalaxyViewData(PlayMode.Direct, "label"),
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>)
                ),
                QuateBexItem(
                    1,
                    "Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. ",
                    BadgeGalaxyViewData(PlayMode.Direct, "label"),
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>)
                ),
                QuateBexItem(
                    1,
                    "Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. Le titre d’une card event peut être tronquée. ",
                    BadgeGalaxyViewData(PlayMode.Direct, "label"),
                    "",
                    MediaType2.Video2,
                    "6 min",
                    false,
                    @Suppress("UNCHECKED_CAST")
                    (MediaType2.Video2.toIconAndLabel() as Pair<Int, String>)
                )
            ),
            {},
            { _, _ -> },
            {},
            {}
        )
    }

    /** The carrousel section as the QuateBex carrousel demo shows it. */
    @Composable
    fun QuateBexCarouselDemo() = quateBexSectionLambda()

    /**
     * Use this lambda to get the section under GalaxyTheme. quateBexSectionLambda applies no
     * theme of its own, so calling it directly renders the section outside the theme.
     */
    val carouselLambda = @Composable {
        // The section lambda is passed as GalaxyTheme's content, so the carrousel composes inside
        // the theme's scope.
        GalaxyTheme(
            content = quateBexSectionLambda
        )
    }
}
