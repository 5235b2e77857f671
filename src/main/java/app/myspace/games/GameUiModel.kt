/*
 * Holds a game's display name, drawable resource image and launch url.
 */
package app.myspace.games

import androidx.annotation.DrawableRes

data class GameUiModel(
    val name: String,
    @DrawableRes val img: Int,
    val url: String
)
