/*
 * Reads the view model's UI state, finds the publication whose id matches the selected sub-content
 * key, and passes both to showSubContent with the navigation, share and bookmark callbacks.
 */
package tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import main.template.showSubContent

@Composable
fun SubContentScreen(
    viewModel: TvV2ViewModel,
    openContent: (Int) -> Unit,
    onBack: () -> Unit,
    onShare: (title: String, link: String?) -> Unit,
    showBookmarkSnackBar: (Boolean) -> Unit,
) {
    val state = viewModel.uiStateFlow.collectAsState()

    // When no publication id matches, this is null and showSubContent gets null contents.
    val publication = state.value.publications.firstOrNull { it.id == state.value.selectedSubContent?.id }

    showSubContent(
        key = state.value.selectedSubContent,
        contents = publication,
        openContent = openContent,
        onBack = onBack,
        onShare = onShare,
        showBookmarkSnackBar = showBookmarkSnackBar,
        bookmarkArticle = viewModel::bookmarkArticle,
    )
}
