/*
 * Produces a copy of a page item in which the content entries with a given id have their bookmark
 * flag set to a given value, true or false. It follows the same dispatch as the seen marker:
 * single-content items compare their main content, list-based items rewrite every matching entry,
 * and folder lists touch only the folder picked by the key. Unlike the marker, it never searches
 * the related contents of highlight and major items. ItemFlagUpdater forwards its arguments, and
 * isSelected becomes the flag value.
 */
package app.state3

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

// Met à jour l'indicateur 'flagged' pour un élément cible 'itemId'.
internal fun PageItem.updateItemFlag(itemId: Int, flagged: Boolean, folderUuid: Key?): PageItem {
    // Each branch returns the receiver itself when nothing matches, so an unknown id yields the
    // same instance. The when has no else branch, so a new PageItem subtype must be given a branch
    // before this compiles.
    return when (val target = this) {
        is HighlightContentItem -> if (target.content.id == itemId) {
            target.copy(content = target.content.copy(isBookmarked = flagged))
        } else {
            target
        }
        is ContentItem -> if (target.content.id == itemId) {
            target.copy(content = target.content.copy(isBookmarked = flagged))
        } else {
            target
        }
        is MajorContentItem -> if (target.content.id == itemId) {
            target.copy(content = target.content.copy(isBookmarked = flagged))
        } else {
            target
        }
        is EditorialChoice -> {
            // The any scan runs before map so that a miss costs no copy. On a hit, every entry
            // with that id is set: with ids [2, 9, 2], itemId 2 and flagged false, both 2s are
            // cleared.
            if (target.contents.any { it.id == itemId }) {
                // Crée une nouvelle liste avec l'élément mis à jour
                val updatedList = target.contents.map {
                    if (it.id == itemId) {
                        it.copy(isBookmarked = flagged)
                    } else {
                        it
                    }
                }
                target.copy(contents = updatedList)
            } else {
                target
            }
        }
        is FolderListContentItem -> {
            // The folder is chosen by folderUuid?.folderId, so a null key matches only a folder
            // whose folderId is null. When no folder matches, the item is returned unchanged even
            // if the id exists in another folder.
            val mDossier = target.contents.firstOrNull { it.folderId == folderUuid?.folderId }
            if (mDossier != null) {
                // Entries are rebuilt from the first matching folder only, then written back into
                // the folder list below.
                val updatedList = mDossier.contents.map {
                    if (it.id == itemId) {
                        it.copy(isBookmarked = flagged)
                    } else {
                        it
                    }
                }
                // Mise à jour de la liste des dossiers
                val updatedFoldersList = target.contents.map {
                    // Every folder that shares the selected folderId is replaced with this same
                    // rebuilt list; the other folders are kept as they are.
                    if (it.folderId == folderUuid?.folderId) {
                        // The folder copy stores a fresh mutable list built from the mapped
                        // entries, not the mapped list itself.
                        it.copy(contents = updatedList.toMutableList())
                    } else {
                        it
                    }
                }
                target.copy(contents = updatedFoldersList)
            } else {
                target
            }
        }
        is CarrouselArticleItem -> {
            if (target.contents.any { it.id == itemId }) {
                // Crée une nouvelle liste avec l'élément mis à jour
                val updatedList = target.contents.map {
                    if (it.id == itemId) {
                        it.copy(isBookmarked = flagged)
                    } else {
                        it
                    }
                }
                target.copy(contents = updatedList)
            } else {
                target
            }
        }
        is CarrouselLiveItem -> {
            if (target.contents.any { it.id == itemId }) {
                // Crée une nouvelle liste avec l'élément mis à jour
                val updatedList = target.contents.map {
                    if (it.id == itemId) {
                        it.copy(isBookmarked = flagged)
                    } else {
                        it
                    }
                }
                target.copy(contents = updatedList)
            } else {
                target
            }
        }
        is CarrouselProgramItem -> {
            if (target.contents.any { it.id == itemId }) {
                // Crée une nouvelle liste avec l'élément mis à jour
                val updatedList = target.contents.map {
                    if (it.id == itemId) {
                        it.copy(isBookmarked = flagged)
                    } else {
                        it
                    }
                }
                target.copy(contents = updatedList)
            } else {
                target
            }
        }
        is CarrouselProgramShowItem -> {
            // This uses the same scan-then-map as the other carousel kinds and the editorial
            // choice, so a change to how entries are matched has to be made in all five list-based
            // branches.
            if (target.contents.any { it.id == itemId }) {
                // Crée une nouvelle liste avec l'élément mis à jour
                val updatedList = target.contents.map {
                    if (it.id == itemId) {
                        it.copy(isBookmarked = flagged)
                    } else {
                        it
                    }
                }
                target.copy(contents = updatedList)
            } else {
                target
            }
        }

        is TvPlayerItem, is CountDownItem, is EventBar, is IframeItem, is ShuffleBlock,
        is RadioPlayerItem, is RadioPlayerSecondaryItem -> target
    }
}

/** The view models' entry point: sets the bookmark flag of content [contentId] in [item]. */
object ItemFlagUpdater {
    /**
     * isSelected is applied as given, so passing false clears a bookmark; selectedSubContent
     * matters only for folder lists.
     */
    fun updateItemFlag(item: PageItem, contentId: Int, isSelected: Boolean, selectedSubContent: Key?): PageItem =
        item.updateItemFlag(contentId, isSelected, selectedSubContent)
}
