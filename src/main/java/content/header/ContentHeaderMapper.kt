/*
 * Maps a content detail entity into the header UI model by filling the builder DSL from the
 * entity's fields. Dates go through DateFormats with string resources, and the reading time in
 * seconds becomes a whole-minute label. The thumbnail and authors are flattened into display
 * values, and the content type is reduced to one of the header's type styles.
 */
package content.header

import android.content.Context
import datetime.DateFormats
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.info.domain.model.content.ContentType
import java.util.concurrent.TimeUnit

object ContentHeaderMapper {

    fun buildHeader(context: Context, contentDetailEntity: ContentDetailEntity): ContentHeaderUiModel = buildContentHeader{
        title = contentDetailEntity.title
        thumbnail = contentDetailEntity.toThumbnail()
        type = contentDetailEntity.type.toTypeStyle()
        publishDate = DateFormats.formatDate(context, R.string.publish_at, contentDetailEntity.creationDate)
        editDate = DateFormats.formatDateTimeResource(context, R.string.update_at, DateFormats.toDate(contentDetailEntity.editionDate))
        readTime = formatReadingTime(context, contentDetailEntity.readingTime)
        description = contentDetailEntity.description
        authors = contentDetailEntity.toAuthors()
    }

    private fun formatReadingTime(context: Context, seconds: Long?): String? {
        // Null or zero seconds gives a null readTime. Otherwise the minutes are truncated, so 150
        // seconds gives 2 and 45 seconds gives 0.
        return if(null != seconds && seconds != 0L){
            String.format(context.getString(R.string.reading_time), TimeUnit.SECONDS.toMinutes(seconds).toString())
        }else null
    }

    /**
     * Always returns a Thumbnail, even when the entity has none; its fields are then null and
     * isDisclaimed is false.
     */
    private fun ContentDetailEntity.toThumbnail() = ContentHeaderUiModel.Thumbnail(
            thumbnailUrl = thumbnail?.url,
            thumbnailDescription = thumbnail?.description,
            thumbnailCopyright = thumbnail?.copyright,
            isDisclaimed = thumbnail?.isDisclaimed ?: false
    )

    /**
     * With authors Ann Lee in G1, Bo Ma in G1 and Cy Di in G2, the names become "Ann Lee - Bo Ma -
     * Cy Di" and the groups become "G1 - G2", in first-seen order. Avatars keep one entry per
     * author, with an empty string where the avatar is missing.
     */
    private fun ContentDetailEntity.toAuthors(): ContentHeaderUiModel.Authors {
        return ContentHeaderUiModel.Authors(
                authorsNames = authors.joinToString(" - ") { "${it.firstname} ${it.lastname}" }.trim(),
                authorsGroups = authors.distinctBy { it.groupDisplayName }.map { it.groupDisplayName }.joinToString(" - "),
                authorsAvatars = authors.map { it.avatar.orEmpty() })
    }

    private fun ContentType.toTypeStyle() = when (this) {
        ContentType.AUDIO -> ContentHeaderUiModel.ContentTypeStyle.AudioTypeStyle
        ContentType.VIDEO, ContentType.VIDEO_TV -> ContentHeaderUiModel.ContentTypeStyle.VideoTypeStyle
        ContentType.SLIDESHOW -> ContentHeaderUiModel.ContentTypeStyle.SlideshowTypeStyle
        ContentType.LIVE_TEXT -> ContentHeaderUiModel.ContentTypeStyle.LiveTextTypeStyle
        else -> ContentHeaderUiModel.ContentTypeStyle.DefaultTypeStyle
    }
}
