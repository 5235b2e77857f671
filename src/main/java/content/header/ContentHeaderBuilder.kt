/*
 * Collects header values in mutable properties, which can be set in any order, and turns them into
 * a ContentHeaderUiModel when build is called. Unset text, thumbnail and authors stay null, and
 * the type falls back to the default style.
 */
package content.header

internal class ContentHeaderBuilder{
    var title: String? = null
    var thumbnail: ContentHeaderUiModel.Thumbnail? = null
    var type: ContentHeaderUiModel.ContentTypeStyle = ContentHeaderUiModel.ContentTypeStyle.DefaultTypeStyle
    var authors: ContentHeaderUiModel.Authors? = null
    var publishDate: String? = null
    var editDate: String? = null
    var readTime: String? = null
    var description: String? = null

    internal fun build(): ContentHeaderUiModel = ContentHeaderUiModel(
        title = title,
        thumbnail = thumbnail,
        type = type,
        authors = authors,
        publishDate = publishDate,
        editDate = editDate,
        readTime = readTime,
        description = description
    )
}
