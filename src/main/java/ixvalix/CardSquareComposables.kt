/*
 * Holds composable lambdas for the square-card carousel. One is an empty-state slot that shows
 * placeholder text. The other is a preview that builds two sample cards and shows them in
 * GalaxyCardSquareCarrousel.Default with no-op callbacks, using that empty slot.
 */
package ixvalix

import androidx.compose.runtime.Composable
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import resources.R

object CardSquareComposables {

    /**
     * Has a ColumnScope receiver so it fits the carousel's emptyContent slot, which is where
     * carouselPreview passes it.
     */
    val emptyContent: @Composable (ColumnScope.() -> Unit) = {
        Text(
            "empty content"
        )
    }


    /**
     * item2 leaves date and duration to CardSquareItem's defaults; the list holds seven entries
     * but only ids 1 and 2, repeated four and three times.
     */
    val carouselPreview: @Composable () -> Unit = {
        val item = CardSquareItem(
            id = 1,
            text = "Le Jt de la matinale de Radio Exemple",
            date = "27/12",
            duration = "32 min.",
            icon = R.drawable.ic_card_audio,
            img = ImageModel.Resource(R.drawable.img_card_example_1),
        )
        val item2 = CardSquareItem(
            id = 2,
            text = "Envoyé spécial",
            icon = R.drawable.ic_card_tv,
            img = ImageModel.Resource(R.drawable.img_card_example_1),
        )
        GalaxyCardSquareCarrousel.Default(
            sectionTile = "Mes programmes",
            items =
                listOf(
                    item,
                    item,
                    item,
                    item,
                    item2,
                    item2,
                    item2
                ),

            emptyContent = emptyContent,
            onSeeAllItems = {},
            onItemClicked = { _, _ -> },
        )
    }
}
