/*
 * Builds a SlideshowUiModel through the slideshow builder: the title and shared URL come from the
 * content entity, and the images come from the slideshow media.
 */
package slideshow

import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity

object SlideshowMapper {

    fun toSlideshow(contentDetailEntity: ContentDetailEntity, mediaSlideShow: MediaEntity.MediaSlideShow): SlideshowUiModel = slideshow {
        title = contentDetailEntity.title
        sharedUrl = contentDetailEntity.url
        images = convertImages(mediaSlideShow.images)
    }

    private fun convertImages(images: List<MediaEntity.MediaImage>?): List<SlideshowUiModel.Image> =
            images?.map { SlideshowUiModel.Image(it.url, it.description, it.copyright) }
                ?: emptyList()
}
