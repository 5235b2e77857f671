package headline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.ui.theme.GalaxyTheme
import content2.PageItem
import topbar.BackTopBar

/**
 * The folder chosen on the headline page (the state's selectedSubContent) with its contents.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    val folder = state.publications
        .filterIsInstance<PageItem.FolderListContentItem>()
        .flatMap { it.contents }
        .firstOrNull { it.id == folderKey?.id }
    LaunchedEffect(folderKey) {
        folderKey?.label?.let { headlineViewModel.trackFolderVisibility(it) }
    }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { BackTopBar(title = folderKey?.label, scrollBehavior = scrollBehavior, onBack = onLogoClick) },
        containerColor = GalaxyTheme.colors.background,
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding).fillMaxSize().background(GalaxyTheme.colors.background)) {
            items(folder?.contents ?: emptyList()) { content ->
                ContentRow(
                    content = content,
                    onClick = { openContent(content.id) },
                    shareArticle = onClickShare,
                    toggleBookmark = {
                        headlineViewModel.bookmarkArticle(it, { onBookmarkResultNavigator(true) }, { onBookmarkResultNavigator(false) })
                    },
                )
            }
        }
    }
}
