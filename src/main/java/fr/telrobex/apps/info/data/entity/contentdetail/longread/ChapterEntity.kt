/*
 * Groups a chapter's title, element list and optional media; every field may be null.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.longread

import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity

data class ChapterEntity(
    val title: String?,
    val elements: List<ChapterElementEntity>?,
    val media: MediaEntity?
)
