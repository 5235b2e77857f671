/*
 * Holds the values a card shows.
 */
package app.cards.articlespecial

import app.media2.MediaType2
import badge.BadgeGalaxyViewData

/**
 * title, badge, timerReadingText and isBookmarked have no defaults and must be passed, though
 * badge may be null.
 */
data class QuateBexSpecialViewData(
    val id: Int = 0,
    val title: String,
    val badge: BadgeGalaxyViewData?,
    val image: String? = null,
    val articleType: MediaType2? = null,
    val imageDescription: String? = null,
    val timerReadingText: String,
    val isBookmarked: Boolean,
    val shareUrl: String? = null
)
