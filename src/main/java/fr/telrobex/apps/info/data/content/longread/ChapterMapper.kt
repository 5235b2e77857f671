/*
 * Converts network chapter responses into chapter entities. Each chapter keeps its title and maps
 * its optional media through the shared media mapper. Its elements become quote, media or text
 * entities, chosen by each element's type string, and elements whose type matches none of these
 * are dropped.
 */
package fr.telrobex.apps.info.data.content.longread

import fr.telrobex.apps.info.data.content.media.toMediaEntity
import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterElementEntity
import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterElementType
import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterEntity
import fr.telrobex.apps.info.data.entity.contentdetail.response.longread.ChapterElementResponse
import fr.telrobex.apps.info.data.entity.contentdetail.response.longread.ChapterResponse

fun List<ChapterResponse>?.toChapterEntities(): List<ChapterEntity> {
    // A null list yields an empty list rather than null, so callers always receive a list.
    if (this == null) return ArrayList()
    return map { chapterResponse ->
        toChapterEntity(chapterResponse)
    }.toList()
}

private fun toChapterEntity(chapterResponse: ChapterResponse): ChapterEntity {
    return ChapterEntity(
        title = chapterResponse.title,
        elements = chapterResponse.elements.toChapterElementEntities(),
        media = chapterResponse.media?.toMediaEntity()
    )
}

fun List<ChapterElementResponse>?.toChapterElementEntities(): List<ChapterElementEntity> {
    val listChapterElement: MutableList<ChapterElementEntity> = ArrayList()
    if (this != null) {
        for (chapterElementResponse in this) {
            // toEntity returns null for unrecognised types, and apply runs only on non-null
            // results, so such elements are skipped and the output can be shorter than the input.
            chapterElementResponse.toEntity()?.apply {
                listChapterElement.add(this)
            }
        }
    }
    return listChapterElement
}

private fun ChapterElementResponse.toEntity(): ChapterElementEntity? {
    // Compares the raw type string with each ChapterElementType's type value; a null or unmatched
    // type falls through to else.
    return when (type) {
        ChapterElementType.QUOTE.type -> ChapterElementEntity.ChapterQuote(
            text = text,
            author = author
        )
        ChapterElementType.MEDIA.type -> ChapterElementEntity.ChapterMedia(
            media = media?.toMediaEntity()
        )
        ChapterElementType.TEXT.type -> ChapterElementEntity.ChapterText(text = text)
        else -> null
    }
}
