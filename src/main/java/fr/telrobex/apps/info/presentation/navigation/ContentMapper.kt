package fr.telrobex.apps.info.presentation.navigation

import bookmarks.Bookmark
import content.pager.ContentInfoFilters
import fr.telrobex.apps.info.data.entity.Content
import fr.telrobex.apps.info.data.entity.Media
import history3.HistoryUi

object ContentMapper {

    /**
     * Always marked bookmarked, because it comes from the bookmark list. This is the only mapper
     * that sets type.
     */
    fun fromBookmark(bookmark: Bookmark): Content {
        return Content().apply {
            id = bookmark.id
            title = bookmark.title
            bookmarked = true
            type = bookmark.type
            mainMedia = Media().apply { urlThumbnail = bookmark.thumbnail }
            detailUrl = bookmark.detailUrl
            internalLink = bookmark.internalLink
        }
    }

    /**
     * No type is set here, so it keeps the Content default.
     */
    fun fromHistory(history: HistoryUi): Content {
        return Content().apply {
            id = history.contentId
            title = history.title
            bookmarked = history.isBookmarked
            detailUrl = history.detailUrl
            internalLink = history.isInternal
            mainMedia = Media().apply { urlThumbnail = history.thumbnailPath }
        }
    }

    /**
     * Each content is wrapped as a GenericTarget. The filters get the same list instance that is
     * returned, which is why it is a concrete ArrayList.
     */
    fun toContentInfos(contents: List<Content>): java.util.ArrayList<ContentInfo> {
        val infos = java.util.ArrayList(
            contents.map { ContentInfoMapper.fromTarget(ContentRoute.GenericTarget(it)) }
        )
        ContentInfoFilters.anyExternalLink(infos)
        ContentInfoFilters.anyPoll(infos)
        ContentInfoFilters.anyQuiz(infos)
        ContentInfoFilters.anyUnknownType(infos)
        return infos
    }
}
