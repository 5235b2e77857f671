/*
 * Shows the view model's history entries as a scrollable list under a back-enabled top bar, with
 * each entry followed by a divider. Taps pass the entry and its position to the caller. The
 * bookmark button flips the entry's bookmark flag in a coroutine, updates the bookmark through the
 * view model, then stores the updated entry back as history content.
 */
package history2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.telrobex.apps.info.R
import app.resources.ScaffoldTopBar
import app.myspace.programs.PlaceHolderProgrammesList
import app.ui.theme.GalaxyTheme
import history3.HistoryUi
import kotlinx.coroutines.launch

@Composable
fun HistoriesScreen(
    viewModel: HistoryViewModel,
    onClickItem: (HistoryUi, Int) -> Unit,
    onExit: () -> Unit,
) {
    // An empty list is passed as isLoading, so having no history looks the same as still loading
    // and keeps the placeholder on screen.
    val histories = viewModel.historyContents.value
    val listPadding = dimensionResource(R.dimen.taxonomy_list_padding)
    // The same tablet flag drives both the list's compact mode and each item's layout.
    val isTablet = booleanResource(R.bool.is_tablet)
    // This scope is tied to the composition, so bookmark coroutines launched from it are cancelled
    // once the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()


    GalaxyTheme {
        ScaffoldTopBar(
            titleTopBar = stringResource(R.string.title_history_my_space),
            onBackClickTopBar = { onExit.invoke() },
        ) { contentPadding ->
            PlaceHolderProgrammesList(
                isLoading = histories.isEmpty(),
                contentPad = contentPadding,
                compact = isTablet,
                contentAfterLoading = {
                itemsIndexed(histories) { index, item ->
                    Column {
                        // The index is the entry's position in histories, captured per item for
                        // the click callback.
                        HistoryItem(
                            isTablet = isTablet,
                            history = item,
                            onClick = { onClickItem.invoke(item, index) },
                            onClickBookmark = {
                                coroutineScope.launch {
                                    // Toggle the bookmark, then persist it and the updated history entry
                                    item.copy(isBookmarked = !item.isBookmarked).apply {
                                        // Inside apply this reads the copy, so the flag is already
                                        // flipped: an unbookmarked item sets a bookmark, a
                                        // bookmarked one removes it, both built from the original
                                        // item.
                                        if (isBookmarked) {
                                            viewModel.setBookmark(item.toBookmark())
                                        } else viewModel.onRemoveBookmarkClicked(item.toBookmark())
                                        // Saves the flipped copy after the bookmark call, in that
                                        // order.
                                        viewModel.setHistoryContent(this.toHistoryContent())
                                    }
                                }
                            },
                        )
                        // A 1dp line inset by listPadding on each side separates consecutive
                        // entries.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = listPadding)
                                .height(1.dp),
                            color = GalaxyTheme.colors.divider,
                        )
                    }
                }
            }
            )
        }
    }
}
