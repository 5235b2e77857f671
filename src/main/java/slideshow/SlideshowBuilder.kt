/*
 * Mutable fields set inside a slideshow block; build copies them into a SlideshowUiModel, with
 * null or empty defaults for any field left unset.
 */
package slideshow

class SlideshowBuilder {
    var title: String? = null
    var sharedUrl: String? = null
    var images = listOf<SlideshowUiModel.Image>()

    fun build(): SlideshowUiModel {
        return SlideshowUiModel(title, sharedUrl, images)
    }
}
