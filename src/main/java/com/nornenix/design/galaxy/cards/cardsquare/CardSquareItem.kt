/*
 * Holds the data for one square card: an id, optional text, date, duration, icon and image model,
 * and two drawable ids that default to the same fallback thumbnail.
 */
package com.nornenix.design.galaxy.cards.cardsquare

import androidx.annotation.Keep
import app.res.DrawableResources
import ixvalix.ImageModel

@Keep
data class CardSquareItem(
    val id: Int,
    val text: String?,
    val date: String? = null,
    val duration: String? = null,
    val icon: Int? = null,
    val img: ImageModel?,
    val placeholderImg: Int = DrawableResources.fallback_thumbnail_article,
    val errorImg: Int = DrawableResources.fallback_thumbnail_article,
)
