package searchbar

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/** Reads the query that the search bar's field shows. */
fun readQuery(query: MutableState<String>): String = query.value

/** Writes the query that the search bar's field shows. */
fun writeQuery(query: MutableState<String>, text: String) {
    query.value = text
}

/**
 * The Galaxy search bars, built from this package's row (SearchBarContent), field decoration
 * (TextFieldContent) and history list (SearchListBuilder). Extensible starts collapsed and expands
 * when its field gains focus; Persistent stays expanded.
 */
object GalaxySearchBar {

    @Composable
    fun colors(): SearchColors = SearchColors(
        containerColor = GalaxyTheme.colors.surface,
        selectedColor = GalaxyTheme.colors.primary,
        contentColor = GalaxyTheme.colors.onSurface,
        disabledColor = GalaxyTheme.colors.inputPlaceholder,
        focusColor = GalaxyTheme.colors.inputBorderFocused,
    )

    @Composable
    fun Extensible(
        hint: String,
        closeButtonContentDescription: String,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
        items: List<String> = emptyList(),
        onSearch: ((String) -> Unit)? = null,
        onValueChange: ((String) -> Unit)? = null,
        colors: SearchColors = colors(),
        expanded: Boolean = false,
    ) {
        val isExpanded = rememberSaveable { mutableStateOf(expanded) }
        val query = rememberSaveable { EmptyTextState() }
        Column(modifier.fillMaxWidth().background(colors.containerColor)) {
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = { SearchBarContent(
                    isExpanded, Modifier, GalaxyTheme.typography.body16Regular, colors, onSearch, query,
                    onValueChange, remember { MutableInteractionSource() }, LocalFocusManager.current,
                    onCloseClick, closeButtonContentDescription, remember { FocusRequester() }, hint
                )(this) }
            )
            if (isExpanded.value && items.isNotEmpty()) {
                LazyColumn(content = SearchListBuilder(items, colors))
            }
        }
    }

    @Composable
    fun Persistent(
        hint: String,
        closeButtonContentDescription: String,
        modifier: Modifier = Modifier,
        items: List<String> = emptyList(),
        onSearch: ((String) -> Unit)? = null,
        onValueChange: ((String) -> Unit)? = null,
        colors: SearchColors = colors(),
    ) = Extensible(hint, closeButtonContentDescription, {}, modifier, items, onSearch, onValueChange, colors, true)
}
