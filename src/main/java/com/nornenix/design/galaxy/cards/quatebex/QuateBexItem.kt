/*
 * Holds the display data for one article card: its id, title, optional badge and reading-time
 * text, media type, bookmark flag and image pair.
 */
package com.nornenix.design.galaxy.cards.quatebex

import androidx.annotation.Keep
import app.media2.MediaType2
import badge.BadgeGalaxyViewData

@Keep
data class QuateBexItem(
    val id: Int,
    val title: String,
    val badge: BadgeGalaxyViewData?,
    val imageUrl: String,
    val articleType: MediaType2,
    val timerReadingText: String?,
    val isBookmarked: Boolean,
    val imageArticle: Pair<Int, String>
)
