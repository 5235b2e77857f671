/*
 * Wraps each Bookmark2 in a BookmarkMySpaceItem in input order; an empty list gives an empty
 * result.
 */
package myspace.articles

import bookmark.Bookmark2

internal object BookmarkMySpaceMapper {

    fun toUiModels(
        articleLaterList: List<Bookmark2>
    ): List<BookmarkMySpaceUiModel> = mutableListOf<BookmarkMySpaceUiModel>().apply {
        articleLaterList.forEach { bookmark ->
            this.add(
                BookmarkMySpaceUiModel.BookmarkMySpaceItem(bookmark = bookmark)
            )
        }
    }

}
