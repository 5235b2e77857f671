package ixvalix

import androidx.compose.runtime.Composable
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import h0.n_2
import res.R

object CardSquareComposables {

    /**
     * Held in a val, so every caller shares one lambda instance.
     */
    val emptyContent: @Composable (n_2.() -> Unit) = {
        w0.b(
            "empty content"
        )
    }


    /**
     * Seven entries come from two items, so ids 1 and 2 repeat. item2 leaves subtitle and duration
     * at their defaults. All callbacks do nothing.
     */
    val carouselPreview: @Composable () -> Unit = {
        val item = CardSquareItem(
            id = 1,
            title = "Le Jt de la matinale de Radio Exemple",
            subtitle = "27/12",
            duration = "32 min.",
            icon = R.drawable.ic_card_audio,
            image = ImageModel.Drawable(R.drawable.img_card_example_1),
        )
        val item2 = CardSquareItem(
            id = 2,
            title = "Envoyé spécial",
            icon = R.drawable.ic_card_tv,
            image = ImageModel.Drawable(R.drawable.img_card_example_1),
        )
        GalaxyCardSquareCarrousel.Default(
            title = "Mes programmes",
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
            onItemClick = {},
            onVisibleRangeChange = { _, _ -> },
        )
    }
}
