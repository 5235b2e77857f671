/*
 * Lays out one search bar row: a leading icon button, a 16 dp gap, then a single-line text field
 * whose decoration adds the placeholder and the clear button. The shared MutableState values
 * isExpanded and query are read here and written by small callable helpers. Focusing the field
 * raises isExpanded, the leading button's CollapseAction lowers it and empties the query, typing
 * goes through TextChangeHandler, and the keyboard search key goes through SearchValueSink. invoke
 * must run inside a RowScope, because it aligns the field with RowScope.align.
 */
package searchbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import app.ui.theme.PassThroughInteractionSource
import app.res.DrawableResources

class SearchBarContent(
    private val isExpanded: MutableState<Boolean>,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val searchColors: SearchColors,
    private val onSearch: ((String) -> Unit)?,
    private val query: MutableState<String>,
    private val onValueChange: ((String) -> Unit)?,
    private val interactionSource: MutableInteractionSource,
    private val focusManager: FocusManager,
    private val onCollapse: () -> Unit,
    private val searchDescription: String,
    private val focusRequester: FocusRequester,
    private val placeholder: String
) {
    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        // While expanded the leading icon acts as a back arrow that collapses the search
        val painter =
            if (isExpanded.value) {
                painterResource(DrawableResources.ic_arrow_left_white)
            } else {
                painterResource(DrawableResources.ic_search_outlined)
            }

        // CollapseAction does nothing while collapsed, so in that state tapping the search icon
        // has no effect of its own.
        IconButton(
            onClick = CollapseAction(isExpanded, focusManager, onCollapse, query),
            modifier = modifier.size(24.dp),
            interactionSource = PassThroughInteractionSource(),
            content = { LeadingIconContent(
                painter,
                searchDescription,
                searchColors
            )() }
        )

        Spacer(modifier = Modifier.size(16.dp))

        val baseModifier: Modifier = Modifier.fillMaxWidth()
        // align comes from the RowScope, so the full-width field is centred vertically within the
        // row next to the 24 dp icon.
        val alignedModifier = baseModifier.align(Alignment.CenterVertically)

        BasicTextField(
            value = query.value,
            onValueChange = TextChangeHandler(
                onValueChange,
                query
            ),
            modifier = alignedModifier.onFocusChanged(
                FocusChangedHandler(isExpanded)
            ),
            textStyle = textStyle.copy(
                color = searchColors.contentColor
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = SearchValueSink(
                    onSearch,
                    query
                )
            ),
            singleLine = true,
            maxLines = 1,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(searchColors.contentColor),
            decorationBox = { TextFieldContent(
                focusRequester,
                isExpanded,
                query,
                modifier,
                placeholder,
                textStyle,
                searchColors,
                searchDescription
            )(it) }
        )
    }
}
