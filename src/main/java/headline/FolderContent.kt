/*
 * Shows the folder selected in the headline state together with its matching publication, and
 * records each newly selected folder.
 */
package headline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import main.template.showSubContent

/**
 * The folder chosen on the headline page (the state's selectedSubContent) with its contents, drawn
 * as the folder page (main/template/SubContent) draws them.
 */
@Composable
fun FolderContent(
    headlineViewModel: HeadlineViewModel,
    onLogoClick: () -> Unit,
    onClickShare: (String, String) -> Unit,
    onBookmarkResultNavigator: (Boolean) -> Unit,
    openContent: (Int) -> Unit,
) {
    val state by headlineViewModel.uiStateFlow.collectAsState()
    val folderKey = state.selectedSubContent
    // Keyed on the folder, so tracking runs once per change of selection rather than on each
    // recomposition; a null folder or label records nothing.
    LaunchedEffect(folderKey) {
        folderKey?.label?.let { headlineViewModel.trackFolderVisibility(it) }
    }
    // The contents are the publication whose id equals the folder's id; with no match or no folder
    // selected, null is passed.
    showSubContent(
        key = folderKey,
        contents = state.publications.firstOrNull { it.id == folderKey?.id },
        openContent = openContent,
        onBack = onLogoClick,
        onShare = onClickShare,
        showBookmarkSnackBar = onBookmarkResultNavigator,
        bookmarkArticle = headlineViewModel::bookmarkArticle,
    )
}
