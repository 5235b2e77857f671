/*
 * Content for one headline; badge is optional and isSeen picks the text color.
 */
package app.cards.relatedheadline

import badge.BadgeGalaxyViewData

data class CardRelatedContentHeadlineViewData(
    val text: String,
    val badge: BadgeGalaxyViewData? = null,
    val isSeen: Boolean,
)
