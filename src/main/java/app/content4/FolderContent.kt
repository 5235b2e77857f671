/*
 * Renders a folder list card built from the component's sub-contents and opens whichever
 * sub-content is tapped.
 */
package app.content4

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.cardfolder2.CardFolderViewData
import app.cardfolder2.GalaxyCardFolderList
import app.resources5.R
import content2.PageItem
import content2.SubContentUiModel

@Composable
internal fun FolderContent(
    component: PageItem.FolderListContentItem,
    openFolderContent: (SubContentUiModel) -> Unit,
) {
    // Each folder's title is the plural label for its own content count, so three contents use the
    // count-3 form.
    val folders = component.contents.map {
        CardFolderViewData(
            image = it.backgroundUrl,
            title = pluralStringResource(R.plurals.folder_content_label, it.contents.size, it.contents.size),
            badge = it.label
        )
    }
    // The index maps straight back into component.contents because folders keeps the same order
    // and size.
    GalaxyCardFolderList(component.title, folders) { index ->
        openFolderContent(component.contents[index])
    }
}
