/*
 * Holds three fixed view-data items for a demo list, built once for each provider instance.
 */
package app.cards.article2

import app.cards.articlespecial.QuateBexSpecialViewData
import app.media2.MediaType2
import badge.BadgeGalaxyViewData
import badge.PlayMode

/** Sample special articles for the QuateBex special demo's list: with and without badge, media and bookmark. */
class SampleArticleProvider {
    /**
     * The ids are 1 to 3. The items differ in badge, articleType, reading time and bookmark state,
     * and the third has an empty timerReadingText.
     */
    val articles: List<QuateBexSpecialViewData> = listOf(
        QuateBexSpecialViewData(id = 1, title = "Une card spéciale avec un badge", badge = BadgeGalaxyViewData(PlayMode.Direct, "label"), timerReadingText = "6 min", isBookmarked = false),
        QuateBexSpecialViewData(id = 2, title = "Une card spéciale audio", badge = null, articleType = MediaType2.Audio, timerReadingText = "12 min", isBookmarked = true),
        QuateBexSpecialViewData(id = 3, title = "Une card spéciale sans temps de lecture", badge = null, timerReadingText = "", isBookmarked = false),
    )
}
