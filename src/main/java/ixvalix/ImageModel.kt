package ixvalix

import androidx.annotation.DrawableRes

/** The image of a square card: a drawable of the app or a picture to load from its URL. */
sealed class ImageModel {
    data class Resource(@DrawableRes val resId: Int) : ImageModel()
    data class Remote(val url: String) : ImageModel()
}
