/*
 * Renders program items as a square-card carousel and maps a content type to a card icon. Each
 * item gets its own icon from toIcon and a day-month date from DateUtils.formatDayMonth. See-all
 * and item clicks pass straight through to the caller.
 */
package app.content4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources5.DrawableIds
import ixvalix.GalaxyCardSquareCarrousel
import ixvalix.ImageModel
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import content2.ContentItemUiModel
import content2.ContentType2
import datetime.DateUtils

@Composable
fun renderCarouselProgram(
    id: String,
    title: String,
    components: List<ContentItemUiModel>,
    onClickSeeAll: () -> Unit,
    onItemClick: (contentId: Int, index: Int) -> Unit,

    ) {
    // itemsToShow equals the list size, so every item is offered to the carousel. An empty list
    // gives zero.
    GalaxyCardSquareCarrousel.Default(
        sectionTile = title,
        items = components.map {
            // Unlike the article carousels, duration takes readingTime as it is, with no
            // internal-link check. A missing thumbnail becomes ImageModel.Remote with an empty
            // URL.
            CardSquareItem(
                id = it.id,
                duration = it.readingTime,
                text = it.title,
                icon = it.type.toIcon(),
                img = ImageModel.Remote(it.thumbnail ?: ""),
                date = DateUtils.formatDayMonth(it.creationDate),
            )
        },
        itemsToShow = components.size,
        onSeeAllItems = onClickSeeAll,
        onItemClicked = onItemClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}

/**
 * The receiver is nullable: a null type falls to the else branch and returns null, just like any
 * type other than AUDIO or VIDEO_TV.
 */
fun ContentType2?.toIcon(): Int? {
    return when (this) {
        ContentType2.AUDIO -> DrawableIds.ic_card_audio
        ContentType2.VIDEO_TV -> DrawableIds.ic_rounder_play
        else -> null
    }
}
