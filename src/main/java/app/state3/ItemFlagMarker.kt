/*
 * Produces a copy of a page item in which the content entries matching an id are flagged as seen,
 * and leaves the original untouched. The extension function dispatches on the concrete PageItem
 * kind. Items with one main content check that content first, list-based items map over their
 * contents, and folder lists first pick a folder by the given key. Kinds without content entries
 * come back as the same instance. ItemFlagMarker only forwards to the extension and passes the
 * sub-content key as the folder selector.
 */
package app.state3

import content2.ContentItemUiModel
import content2.PageItem
import content2.PageItem.CarrouselArticleItem
import content2.PageItem.CarrouselLiveItem
import content2.PageItem.CarrouselProgramItem
import content2.PageItem.CarrouselProgramShowItem
import content2.PageItem.ContentItem
import content2.PageItem.CountDownItem
import content2.PageItem.EditorialChoice
import content2.PageItem.EventBar
import content2.PageItem.FolderListContentItem
import content2.PageItem.HighlightContentItem
import content2.PageItem.IframeItem
import content2.PageItem.MajorContentItem
import content2.PageItem.RadioPlayerItem
import content2.PageItem.RadioPlayerSecondaryItem
import content2.PageItem.ShuffleBlock
import content2.PageItem.TvPlayerItem
import subcontent.Key

/**
 * Marks a specific content item inside a PageItem as "marked".
 * Handles both direct ContentItemUiModel and lists within related content.
 */
internal fun PageItem.markItemFlag(
    itemId: Int,
    folderUuid: Key?
): PageItem {
    // The when is used as a value with no else branch, so every PageItem subtype needs its own
    // branch here, and a new subtype will not compile until one is added. Players, countdowns,
    // event bars, iframes and shuffle blocks have no content to flag and are returned as they are.
    return when (val target = this) {
        is HighlightContentItem -> {
            // When the main content matches, related contents are not searched, so an id that
            // appears in both places only gets the main entry marked.
            if (target.content.id == itemId) {
                target.copy(content = target.content.copy(isSeen = true))
            } else {
                target.copy(
                    relatedContents = target.relatedContents.map {
                        // Every related entry with the id is marked, not just the first: with ids
                        // [4, 7, 4] and itemId 4, both 4s become seen.
                        if (it.id == itemId) it.copy(isSeen = true) else it
                    }
                )
            }
        }
        is ContentItem -> {
            if (target.content.id == itemId) {
                target.copy(content = target.content.copy(isSeen = true))
            } else {
                // This kind has no related list, so a non-matching id returns the receiver
                // unchanged.
                target
            }
        }
        is MajorContentItem -> {
            if (target.content.id == itemId) {
                target.copy(content = target.content.copy(isSeen = true))
            } else {
                target.copy(
                    relatedContents = target.relatedContents.map {
                        if (it.id == itemId) it.copy(isSeen = true) else it
                    }
                )
            }
        }
        is EditorialChoice -> {
            // The any scan keeps the original instance when nothing matches, instead of building
            // an equal copy.
            if (target.contents.any { it.id == itemId }) {
                target.copy(contents = target.contents.map {
                    if (it.id == itemId) it.copy(isSeen = true) else it
                })
            } else {
                target
            }
        }
        is FolderListContentItem -> {
            // If folderUuid is null, this compares folderId against null. When no folder matches,
            // the whole item is returned unchanged even if the id sits in another folder.
            val mDossier = target.contents.firstOrNull { it.folderId == folderUuid?.folderId }
            mDossier?.let {
                val list = it.contents.map { item: ContentItemUiModel -> if (item.id == itemId) item.copy(isSeen = true) else item }
                val updatedFoldersList = target.contents.map { folder ->
                    if (folder.folderId == folderUuid?.folderId) folder.copy(contents = list.toMutableList()) else folder
                }
                target.copy(contents = updatedFoldersList)
            } ?: target
        }
        is CarrouselArticleItem -> {
            if (target.contents.any { it.id == itemId }) {
                target.copy(contents = target.contents.map {
                    if (it.id == itemId) it.copy(isSeen = true) else it
                })
            } else {
                target
            }
        }
        is CarrouselLiveItem -> {
            if (target.contents.any { it.id == itemId }) {
                target.copy(contents = target.contents.map {
                    if (it.id == itemId) it.copy(isSeen = true) else it
                })
            } else {
                target
            }
        }
        is CarrouselProgramItem -> {
            if (target.contents.any { it.id == itemId }) {
                target.copy(contents = target.contents.map {
                    if (it.id == itemId) it.copy(isSeen = true) else it
                })
            } else {
                target
            }
        }
        is CarrouselProgramShowItem -> {
            if (target.contents.any { it.id == itemId }) {
                target.copy(contents = target.contents.map {
                    if (it.id == itemId) it.copy(isSeen = true) else it
                })
            } else {
                target
            }
        }
        is TvPlayerItem, is CountDownItem, is EventBar, is IframeItem, is ShuffleBlock,
        is RadioPlayerItem, is RadioPlayerSecondaryItem -> target
    }
}

/** The view models' entry point: marks content [contentId] in [item] as seen. */
object ItemFlagMarker {
    /**
     * selectedSubContent is only consulted for FolderListContentItem; other kinds ignore it, so
     * null works for them.
     */
    fun markItemFlag(item: PageItem, contentId: Int, selectedSubContent: Key?): PageItem =
        item.markItemFlag(contentId, selectedSubContent)
}
