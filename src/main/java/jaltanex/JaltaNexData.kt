package jaltanex

import androidx.compose.ui.graphics.Color

/**
 * Data class containing all data required to initialize JaltaNex
 *
 * @param type Type of card. Influences the size of card
 * @param title Header text that would be displayed on top of card
 * @param action Text that would be used in call to action button
 * @param imageUrl Url of image online. Must be used instead of resource id, if card image must be loaded from network
 * @param backgroundColor Color of the background field
 * @param imageRes Id of the image resource
 * @param videoRes Id of the video resource
 * */
data class JaltaNexData(
    val type: CardSize,
    val title: String,
    val action: String,
    val imageUrl: String? = null,
    val backgroundColor: Color = Color.White,
    val imageRes: Int? = null,
    val videoRes: Int? = null,
)
