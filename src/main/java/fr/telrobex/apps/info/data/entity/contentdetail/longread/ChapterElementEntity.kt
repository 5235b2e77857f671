/*
 * Models the three kinds of content a long-read chapter element can hold: text, a media item, or a
 * quote with its author.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.longread

import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity

/**
 * Sealed, so a when over it can cover every variant without an else branch.
 */
sealed class ChapterElementEntity {

    data class ChapterText(val text: String?) : ChapterElementEntity()
    data class ChapterMedia(val media: MediaEntity?) : ChapterElementEntity()
    data class ChapterQuote(val text: String?, val author: String?) : ChapterElementEntity()
}
