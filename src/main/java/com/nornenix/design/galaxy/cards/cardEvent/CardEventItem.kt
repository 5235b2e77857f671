/*
 * Immutable display data for one event card, with nullable badge and reading-time text.
 */
package com.nornenix.design.galaxy.cards.cardEvent

import androidx.annotation.Keep
import app.media2.MediaType2
import badge.BadgeGalaxyViewData

@Keep
data class CardEventItem(val id: Int, val title : String,
                         val badge : BadgeGalaxyViewData?, val imageUrl : String,
                         val shareUrl : String, val articleType : MediaType2,
                         val timerReadingText : String?,
                         val isBookmarked : Boolean, val imageArticle : Pair<Int,String>)
