/*
 * Shows a titled program list inside a Scaffold, with a top bar and a thin divider above the list.
 * When the screen is not embedded, the top bar collapses and reappears as the content scrolls.
 * When it is embedded, the bar stays fixed and the list gets horizontal padding instead. Each
 * program is reduced to its media URL and label for display. A tap looks up the original model by
 * the same index and opens it only if it has a complete URL.
 */
package app.program

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.program.list.GalaxyProgramList
import app.program.list.ProgramItemData
import app.ui.extensions.conditional
import app.ui.theme.GalaxyTheme
import content2.ProgramUiModel
import main.template.TitleTopBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgramContent(
    isEmbedded: Boolean = false,
    title: String,
    programs: List<ProgramUiModel>,
    openProgramContent: (path: String, label: String) -> Unit,
    onBack: () -> Unit,
) {
    // The bar only reacts to list scrolling if this same instance is passed both to the
    // nestedScroll modifier and to the top bar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Rebuilt whenever `programs` changes. The mapping keeps order, so a clicked item index also
    // indexes `programs`.
    val programsRemembered = remember(programs) { programs.map { ProgramItemData(it.mediaUrl, it.label) } }
    Scaffold(
        modifier = Modifier
            .conditional(!isEmbedded) { Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) }
            .fillMaxSize()
            .background(GalaxyTheme.colors.background),
        topBar = {
            TitleTopBar(
                title = title,
                scrollBehavior = if (isEmbedded) {
                    // The nestedScroll modifier is skipped when embedded, so the bar would get no
                    // scroll events anyway, and a null behavior keeps it fixed.
                    null
                } else {
                    scrollBehavior
                },
                onBack = onBack,
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .background(GalaxyTheme.colors.surface)
                    .padding(innerPadding),
            ) {
                HorizontalDivider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(GalaxyTheme.colors.surface),
                )

                // An empty program list shows only the divider, with no empty-state placeholder.
                if (programsRemembered.isNotEmpty()) {
                    // The tapped index points into `programs` as well. For example, if
                    // programs[2].urlComplete is null, tapping item 2 does nothing and opens
                    // nothing.
                    GalaxyProgramList(
                        modifier = Modifier.conditional(isEmbedded) { Modifier.padding(horizontal = 16.dp) },
                        items = programsRemembered,
                        onSelect = { index ->
                            programs[index].urlComplete?.let { urlComplete ->
                                openProgramContent(urlComplete, programs[index].label)
                            }
                        },
                    )
                }
            }
        },
    )
}
