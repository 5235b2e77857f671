/*
 * Decoration box for the search field: a Row holding a weighted Box that stacks the placeholder
 * under the real field, followed by an optional clear button. Both extras depend only on
 * query.value, so they swap whenever the query becomes empty or non-empty. The Row carries the
 * focusRequester and a FocusTrackingHandler that raises isFocused when focus arrives.
 */
package searchbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

class TextFieldContent(
    private val focusRequester: FocusRequester,
    private val isFocused: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val modifier: Modifier,
    private val placeholder: String,
    private val textStyle: TextStyle,
    private val searchColors: SearchColors,
    private val clearDescription: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // A gain of focus here sets isFocused, which SearchBarContent binds to isExpanded.
        Row(
            modifier = Modifier.focusRequester(
                focusRequester
            ).onFocusChanged(
                FocusTrackingHandler(isFocused)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder is drawn underneath the text field while the query is empty
            Box(
                modifier = Modifier.fillMaxHeight().weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // With query.value "" the placeholder shows in disabledColor; with "a" it
                // disappears and the clear button below appears.
                if (query.value.isEmpty()) {
                    Text(
                        text = placeholder,
                        style = textStyle.copy(
                            color = searchColors.disabledColor
                        )
                    )
                }
                // Called after the placeholder, so the field draws on top of it.
                innerTextField()
            }
            if (query.value.isNotEmpty()) {
                IconButton(
                    onClick = ClearTextAction(
                        query
                    ),
                    modifier = modifier.size(24.dp),
                    content = { ClearIconContent(
                        clearDescription,
                        searchColors
                    )() },
                )
            }
        }
    }
}
