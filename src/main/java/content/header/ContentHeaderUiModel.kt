/*
 * Holds the display-ready header data: text fields, an optional thumbnail and authors block, and a
 * type style that pairs an icon resource with a label resource.
 */
package content.header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.telrobex.apps.info.R

/**
 * Text fields default to empty strings here, but building through ContentHeaderBuilder passes
 * every field, so unset values arrive as null instead.
 */
data class ContentHeaderUiModel(
    val title: String? = "",
    val thumbnail: Thumbnail? = null,
    val type: ContentTypeStyle = ContentTypeStyle.DefaultTypeStyle,
    val authors: Authors? = null,
    val publishDate: String? = "",
    val editDate: String? = "",
    val readTime: String? = "",
    val description: String? = ""
) {
    sealed class ContentTypeStyle(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
        /**
         * Carries 0 for both resource ids and is the style used for any content type without its
         * own mapping.
         */
        object DefaultTypeStyle : ContentTypeStyle(0, 0)
        object AudioTypeStyle : ContentTypeStyle(R.drawable.ic_play_audio_with_round_black, R.string.listen_to_audio)
        object LiveTextTypeStyle : ContentTypeStyle(R.drawable.ic_play_video_with_round_black, R.string.see_video)
        object SlideshowTypeStyle : ContentTypeStyle(R.drawable.ic_slideshow, R.string.see_slideshow)
        object VideoTypeStyle : ContentTypeStyle(R.drawable.ic_play_video_with_round_black, R.string.see_video)
    }
    data class Authors(
        val authorsNames: String? = null,
        val authorsGroups: String? = null,
        val authorsAvatars: List<String>? = listOf())
    data class Thumbnail(
        val thumbnailUrl: String? = null,
        val thumbnailDescription: String? = null,
        val thumbnailCopyright: String? = null,
        val isDisclaimed: Boolean = false
    )
}
