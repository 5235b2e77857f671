/*
 * Renders one folder's articles as a scrolling list of cards under a top bar titled with the key's
 * label. The items come only from a folder-list page, from the folder whose id matches the key;
 * any other page type or a null page gives no items. Each card passes its actions to the caller's
 * callbacks: a click passes the item id, share passes the URL and title, and bookmark hands the
 * item to bookmarkArticle with two handlers. The first handler shows the snackbar with true only
 * when it is given true, and the second shows it with false.
 */
package main.template

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.cards.GalaxyCardList
import app.ui.theme.GalaxyTheme
import content2.ContentItemUiModel
import content2.PageItem
import subcontent.Key

/**
 * When items is empty the body is left blank, without even the top divider, and the top bar still
 * appears, with a null title when key is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSubContent(
    key: Key?,
    contents: PageItem?,
    openContent: (Int) -> Unit,
    onBack: () -> Unit,
    onShare: (String, String) -> Unit,
    showBookmarkSnackBar: (Boolean) -> Unit,
    bookmarkArticle: (ContentItemUiModel, (Boolean) -> Unit, () -> Unit) -> Unit,
) {

    // Remembered, so the list keeps its scroll position across recompositions.
    val listState = rememberLazyListState()
    // Its nested scroll connection is attached to the Scaffold below, so scrolling the list moves
    // the top bar with it.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    val items : List<ContentItemUiModel> = when (contents) {
        is PageItem.FolderListContentItem -> {
            // A null key or an unmatched id falls through to an empty list rather than to another
            // folder.
            val content = contents.contents.firstOrNull { it.folderId == key?.folderId }
            content?.contents ?: emptyList()
        }
        else -> emptyList()
    }


    // The paddingValues handed to the content keep the column below the top bar.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize()
            .background(GalaxyTheme.colors.background),
        topBar = { TitleTopBar(title = key?.label, scrollBehavior = scrollBehavior, onBack = onBack) },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            content = {
                if (items.isNotEmpty()) {
                    // This line above the list is a fixed 1 dp high, while the dividers between
                    // cards use the theme spacing.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(GalaxyTheme.colors.divider),
                    )
                    // No key is given to itemsIndexed, so items are tracked by position, and the
                    // index itself is unused. A null sharedUrl is passed to onShare as an empty
                    // string.
                    LazyColumn(state = listState, content = {
                        itemsIndexed(items) { _, item ->
                            // Only internal links show their reading time; external ones show
                            // an empty string.
                            GalaxyCardList(
                                modifier = Modifier,
                                title = item.title,
                                badge = null,
                                imageUrl = item.thumbnail,
                                contentDescription = item.contentDescription,
                                timerReadingText = item.readingTime.takeIf { item.isInternalLink } ?: "",
                                isSelected = false,
                                isBookmarked = item.isBookmarked,
                                onShare = {
                                    onShare(
                                        item.sharedUrl ?: "",
                                        item.title
                                    )
                                },
                                onBookmark = {
                                    bookmarkArticle(
                                        item,
                                        { bookmarked ->
                                            if (bookmarked) {
                                                // When bookmarkArticle's first handler gets false,
                                                // no snackbar is shown. Only the second handler
                                                // shows it, with false.
                                                showBookmarkSnackBar(true)
                                            }
                                        },
                                        { showBookmarkSnackBar(false) },
                                    )
                                },
                                onClick = { openContent(item.id) },
                            )
                            // A divider follows every card, including the last one, so the list
                            // ends with a divider.
                            Divider(
                                modifier = Modifier
                                    .height(GalaxyTheme.spacing.dimension1.dp)
                                    .fillMaxWidth()
                                    .background(GalaxyTheme.colors.divider),
                            )
                        }
                    })
                }
            }
        )
    }
}
