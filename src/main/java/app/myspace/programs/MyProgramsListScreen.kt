/*
 * Draws the program history list in a lazy grid under a top bar with a back button. It reads the
 * view model's programs and isLoading state values, so the screen recomposes when either changes.
 * PlaceHolderProgrammesList decides whether the content lambda is used. That lambda adds a
 * full-width empty-state cell when the list is empty, then one cell per program. A tap on a row
 * passes the program and its index to onClickItem, and the back button calls onExit.
 */
package app.myspace.programs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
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
import app.ui.theme.GalaxyTheme
import history.ProgramHistory

@Composable
fun MyProgramsListScreen(
    viewModel: MyProgramsViewModel,
    onClickItem: (ProgramHistory, Int) -> Unit,
    onExit: () -> Unit,
) {
    // While it loads, the placeholder below shows in place of the rows; loaded empty, the empty state.
    val programs = viewModel.programs.value

    // Used as the left and right inset of each phone divider.
    val gridPadding = dimensionResource(id = R.dimen.taxonomy_list_padding)
    // Passed as the compact flag and also turns off the dividers on tablets.
    val isTablet = booleanResource(id = R.bool.is_tablet)
    val scope = rememberCoroutineScope()

    GalaxyTheme {
        ScaffoldTopBar(
            titleTopBar = stringResource(R.string.title_programs_my_space),
            onBackClickTopBar = { onExit() },
        ) { contentPadding ->

            PlaceHolderProgrammesList(
                isLoading = viewModel.isLoading.value,
                contentPad = contentPadding,
                compact = isTablet,
                contentAfterLoading = {
                if (programs.isEmpty()) item(span = { GridItemSpan(maxLineSpan) }) { ProgramEmptyScreen() }
                itemsIndexed(programs) { index, program ->
                    Column {
                        // isLast is true only for the final row; with three programs only index 2
                        // gets it.
                        ProgramItem(
                            program = program,
                            isLast = index == programs.lastIndex,
                            onClickProgram = { onClickItem(program, index) }
                        )
                        // Phones separate the rows with a line
                        if (!isTablet) {
                            // A one-dp line under each row, inset by gridPadding on both sides.
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = gridPadding)
                                    .height(1.dp),
                                color = GalaxyTheme.colors.divider
                            )
                        }
                    }
                }
            }
            )
        }
    }
}
