package radio2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import main.template.showSubContent

/** The radio tab's folder page: the contents of the folder picked on the main screen. */
@Composable
fun FolderScreen(
    viewModel: RadioV2ViewModel,
    openContent: (Int) -> Unit,
    popBack: () -> Unit,
    shareClick: (String, String) -> Unit,
    saveBookmark: (Boolean) -> Unit,
) {
    val state = viewModel.getUiStateFlow().collectAsState()
    val publication = state.value.publications.firstOrNull { it.id == state.value.selectedSubContent?.id }
    showSubContent(
        key = state.value.selectedSubContent,
        contents = publication,
        openContent = openContent,
        onBack = popBack,
        onShare = shareClick,
        showBookmarkSnackBar = saveBookmark,
        bookmarkArticle = viewModel::bookmarkArticle,
    )
}
