/*
 * Provides four fixed label rows and a screen composable that builds a background-colored
 * LazyColumn. Each row is a LazyItemScope extension that draws one full-width, centered Text with
 * 10.dp padding, in the theme text color and body16Regular style. noIconsContent reads the system
 * dark-theme flag in composition, outside the builder. It passes that flag, with the list scope,
 * to addAllSections, which supplies every row.
 */
package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.isSystemInDarkTheme
import app.ui.theme.GalaxyTheme

/**
 * Its rows are stored as object-level values, created once and shared by all callers; unlike the
 * left-icons set, there is no weather row here.
 */
object NoIconsComposables {
    val primaryItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Primary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val secondaryItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Secondary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val tertiaryItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Tertiary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val yellowItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Yellow",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    /**
     * The dark-theme flag is read here and captured by the builder below, so a theme switch
     * recomposes this lambda and rebuilds the list with the new value.
     */
    val noIconsContent: @Composable () -> Unit = {
        val showIcons = isSystemInDarkTheme()

        // LazyColumn scrolls by itself; an outer verticalScroll would give it unbounded height
        LazyColumn(
            modifier = Modifier
                .background(GalaxyTheme.colors.background),
        ) {
            // Only addAllSections adds rows, working through this LazyListScope; the flag goes in
            // as its first argument, under the name showIcons.
            addAllSections(
                showIcons, this
            )
        }

    }
}
