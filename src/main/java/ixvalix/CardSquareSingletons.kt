/*
 * Builds a sample page of square cards. CardSquareSampleColumn stacks two horizontal LazyRows:
 * LazyRowItemsBlock fills the first from the games returned by CardSquareGames().list(), and
 * LazyRowSamplesBlock fills the second with three fixed cards. Every card, built from a game or
 * hardcoded, ends in CardSquareComponent.render with a click action that does nothing. The fixed
 * cards reach render through top-level lambdas that pass their LazyItemScope receiver on to the
 * matching content object.
 */
package ixvalix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import demo.cards.CardSquareGame
import demo.cards.CardSquareGames

/**
 * Composable content fragments for the CardSquare sample page. The three
 * demo cards (audio, informed, special) are each rendered by their own object.
 */
val audioCardLambda: @Composable LazyItemScope.() -> Unit = { AudioCardContent.content(this) }
/**
 * Each lambda runs with LazyItemScope as receiver and forwards `this`, so it can be passed
 * directly as the content of LazyListScope.item.
 */
val informedCardLambda: @Composable LazyItemScope.() -> Unit = { InformedCardContent.content(this) }
val specialCardLambda: @Composable LazyItemScope.() -> Unit = { SpecialCardContent.content(this) }
/**
 * Wraps the column as a parameterless composable value, so the page can be passed around without
 * naming the object.
 */
val sampleColumnContent: @Composable () -> Unit = { CardSquareSampleColumn.content() }

/** Audio card (with date and duration) — first of the three demo cards. */
internal object AudioCardContent {
    /**
     * The fixed cards use ids 2, 3 and 4, while every game card in the first row is built with id
     * 1.
     */
    @Composable
    fun content(scope: LazyItemScope) = CardSquareComponent.render(
        item = CardSquareItem(
            id        = 2,
            title     = "L e Jt de la matinale de franceinfo",
            date      = "27/12",
            duration  = "32 min.",
            iconResId = DrawableResources.ic_card_audio,
            imageUrl  = ImageModel.Resource(DrawableResources.img_card_example_1)
        ),
        onClick = {}
    )
}

/** Informed card (no date / no duration). */
internal object InformedCardContent {
    @Composable
    fun content(scope: LazyItemScope) = CardSquareComponent.render(
        item = CardSquareItem(
            id        = 3,
            title     = "Les informés",
            iconResId = DrawableResources.ic_card_audio,
            imageUrl  = ImageModel.Resource(DrawableResources.img_card_example_1)
        ),
        onClick = {}
    )
}

/** Special card (no date / no duration). */
internal object SpecialCardContent {
    @Composable
    fun content(scope: LazyItemScope) = CardSquareComponent.render(
        item = CardSquareItem(
            id        = 4,
            title     = "Envoyé spécial",
            iconResId = DrawableResources.ic_card_tv,
            imageUrl  = ImageModel.Resource(DrawableResources.img_card_example_1)
        ),
        onClick = {}
    )
}

/**
 * Sample page: a padded `Column` holding two `LazyRow`s separated by a spacer.
 */
internal object CardSquareSampleColumn {
    @Composable
    fun content() = Column(
        modifier              = Modifier.padding(16.dp),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.Start
    ) {
        // The first row gets one item per game, with 28dp between neighbouring cards.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
            LazyRowItemsBlock.addItems(this)
        }
        // The 26dp spacer is the only vertical gap between the two rows, because the column uses
        // Top arrangement with no spacing.
        Spacer(modifier = Modifier.height(26.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
            LazyRowSamplesBlock.addSamples(this)
        }
    }
}

/** LazyRow populated from the sample games list. */
internal object LazyRowItemsBlock {
    fun addItems(scope: LazyListScope) {
        // The game list is fetched once per call, and its size becomes the item count. An empty
        // list produces a row with no items.
        val items = CardSquareGames().list()
        // Each content type is resolved by index through the adapter below. Every game maps to
        // null, so all items in this row share one content type.
        scope.items(
            count       = items.size,
            contentType = LazyRowIndexedKeyLambda(LazyRowNullKey, items)::keyForIndex
        ) { index ->
            with(LazyRowItemContent) { item(items, index) }
        }
    }

    /** Click handler that does nothing. */
    private object LazyRowItemClickNoop : () -> Unit { override fun invoke() {} }

    /** Content-type lambda returning no type for every game. */
    private object LazyRowNullKey : (CardSquareGame) -> Any? { override fun invoke(game: CardSquareGame): Any? = null }

    /**
     * Adapts a per-game function to the index-based signature that contentType expects, looking
     * the game up in the same list used for count.
     */
    private class LazyRowIndexedKeyLambda(
        private val nullKey: (CardSquareGame) -> Any?,
        private val list: List<CardSquareGame>
    ) {
        /**
         * Index 0 resolves list[0] and passes it to nullKey, which yields null. The row only asks
         * for indices below items.size, so the lookup stays in range.
         */
        fun keyForIndex(index: Int): Any? = nullKey(list[index])
    }

    private object LazyRowItemContent {
        @Composable
        fun LazyItemScope.item(list: List<CardSquareGame>, index: Int) {
            // Only the game's text and img are used, as title and image. Date, duration and icon
            // are left out.
            val game = list[index]
            CardSquareComponent.render(
                item = CardSquareItem(
                    id       = 1,
                    title    = game.text,
                    imageUrl = ImageModel.Resource(game.img)
                ),
                onClick = LazyRowItemClickNoop
            )
        }
    }
}

/** LazyRow items: the 3 hardcoded audio / informed / special cards. */
internal object LazyRowSamplesBlock {
    fun addSamples(scope: LazyListScope) {
        // Call order sets the display order from left to right: audio, informed, then special.
        scope.item(content = audioCardLambda)
        scope.item(content = informedCardLambda)
        scope.item(content = specialCardLambda)
    }
}
