/*
 * Converts bookmark and history records into Content entities and turns a list of Content into a
 * filtered list of ContentInfo. The two from* functions fill a fresh Content from their source
 * record. toContentInfos sends each item through ContentInfoMapper and then runs four remove*
 * filters on the result.
 */
package fr.telrobex.apps.info.presentation.navigation

import bookmark.Bookmark2
import content.pager.removeExternalLinks
import content.pager.removePolls
import content.pager.removeQuizzes
import content.pager.removeUnknownTypes
import fr.telrobex.apps.info.data.entity.Content
import fr.telrobex.apps.info.data.entity.Media
import history3.HistoryUi

object ContentMapper {

    /**
     * The bookmarked flag is always true here, because the record comes from a bookmark. The
     * thumbnail path becomes the url of a new main Media.
     */
    fun fromBookmark(bookmark: Bookmark2): Content {
        return Content().apply {
            id = bookmark.contentId
            title = bookmark.title
            setBookmarked(true)
            type = bookmark.contentType
            mainMedia = Media().apply { urlThumbnail = bookmark.thumbnailPath }
            detailUrl = bookmark.detailUrl
            setInternalLink(bookmark.isInternal)
        }
    }

    /**
     * Unlike fromBookmark, no type is assigned, so the Content keeps whatever type its constructor
     * gives it. The bookmarked flag comes from the history record.
     */
    fun fromHistory(history: HistoryUi): Content {
        return Content().apply {
            id = history.contentId
            title = history.title
            setBookmarked(history.isBookmarked)
            detailUrl = history.detailUrl
            setInternalLink(history.isInternal)
            mainMedia = Media().apply { urlThumbnail = history.thumbnailPath }
        }
    }

    /**
     * Items are mapped first and filtered afterwards, so even removed items pass through
     * ContentInfoMapper. An empty input gives an empty list.
     */
    fun toContentInfos(contents: List<Content>): java.util.ArrayList<ContentInfo> {
        val infos = java.util.ArrayList(
            contents.map { ContentInfoMapper.fromTarget(ContentRoute.GenericTarget(it)) }
        )
        infos.removeExternalLinks()
        infos.removePolls()
        infos.removeQuizzes()
        infos.removeUnknownTypes()
        return infos
    }
}
