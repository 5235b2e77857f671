/*
 * Data for one folder card. The id defaults to 0 and the image to null.
 */
package app.cardfolder2

data class CardFolderViewData(
    val id: Int = 0,
    val title: String,
    val badge: String,
    val image: String? = null,
)
