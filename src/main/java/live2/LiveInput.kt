/*
 * Renders a multi-line text input, optionally flanked by icon buttons, whose border and helper
 * texts react to focus, enabled state and text length. Text is kept in local state that resets
 * whenever the caller passes a new value, and each edit is also forwarded to onValueChange. The
 * line count reported by text layout feeds back into shape and padding choices on the next
 * recomposition. Going past maxLength is not blocked; it switches the border and helper to error
 * colors and disables the trailing icon.
 */
package live2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtons
import buttons.GalaxyButtonsColors
import buttons.GalaxyButtonsSizes
import buttons.IconAlignment
import app.ui.theme.GalaxyTheme
import live.resources.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveInput(
    modifier: Modifier = Modifier,
    value: String = "",
    placeholder: String,
    isEnabled: Boolean = true,
    showHelper: Boolean = true,
    maxLength: Int = 350,
    leadingIcon: Int? = null,
    onClickLeadingIcon: (() -> Unit)? = null,
    trailingIcon: Int? = null,
    onClickTrailingIcon: (() -> Unit)? = null,
    isTrailingIconEnabled: Boolean = true,
    onValueChange: ((String) -> Unit)? = null,
    backgroundColor: Color = GalaxyTheme.colors.inputBackground,
    textColor: Color = GalaxyTheme.colors.inputText,
    placeholderColor: Color = GalaxyTheme.colors.inputPlaceholder,
    disabledColor: Color = GalaxyTheme.colors.textDisabled,
    borderColor: Color = GalaxyTheme.colors.inputBorder,
    focusedColor: Color = GalaxyTheme.colors.inputBorderFocused,
    disabledBorderColor: Color = GalaxyTheme.colors.inputBorderDisabled,
    errorColor: Color = GalaxyTheme.colors.error,
    helperColor: Color = GalaxyTheme.colors.inputHelper,
    errorHelperColor: Color = GalaxyTheme.colors.error
) {
    // Picks between the large and medium button sizes further down.
    val isTablet = booleanResource(R.bool.is_tablet)

    // True only while the text is longer than maxLength. For example, with maxLength 350, 351
    // characters set it and 350 do not.
    var showLabel = remember { mutableStateOf(false) }
    // Written by onFocusChanged on the text field and read only for the border color.
    var isFocused = remember { mutableStateOf(false) }
    // Keyed on value, so a new value from the caller replaces any locally typed text, while the
    // same value keeps local edits across recompositions.
    var input = remember(value) { mutableStateOf(value) }
    // Starts at 0, so the first frame uses single-line styling until onTextLayout reports the real
    // count and triggers a recomposition.
    var lines = remember { mutableStateOf(0) }

    // True when the text is longer than the allowed length
    showLabel.value = (input.value.length > maxLength)

    // Any count above 1 switches to the multi-line shape; 0 and 1 both use the single-line shape.
    val borderShape = if (lines.value > 1) GalaxyTheme.shapes.inputMultiLine else GalaxyTheme.shapes.inputSingleLine

    //Input con variaciones segun focus
    val background: Color = when {
        // The order of the branches sets priority: over-limit text shows the error color even when
        // the field is disabled or focused.
        showLabel.value -> errorColor
        !isEnabled -> disabledBorderColor
        isFocused.value -> focusedColor
        else -> borderColor
    }

    // Multi-line text gets the larger vertical inset.
    val verticalPadding = if (lines.value > 1) GalaxyTheme.spacing.dimension3.dp else GalaxyTheme.spacing.dimension2.dp

    // Shared by the typed text and the placeholder, so it also colors the placeholder.
    val trailingTextColor = when {
        !isEnabled -> disabledColor
        else -> {
            // An empty input means the placeholder is visible, so the placeholder color applies.
            if (input.value.isEmpty()) {
                placeholderColor
            } else {
                textColor
            }
        }
    }

    // The helper and the counter both turn to the error color once the limit is passed.
    val helperTextColor = if (showLabel.value) errorHelperColor else helperColor

    val buttonSizes = when (isTablet) {
        true -> GalaxyButtonsSizes.large()
        false -> GalaxyButtonsSizes.medium()
    }
    // Top padding for both icons: 3dp lines them up with a single line of text, and 0dp keeps them
    // at the top once the text wraps.
    val contentPadding = when (lines.value > 1) {
        true -> 0.dp
        false -> 3.dp
    }

    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = GalaxyTheme.spacing.dimension5.dp, vertical = GalaxyTheme.spacing.dimension3.dp)
    ) {
        //leading icon
        leadingIcon?.let {
            // Remembered so the same interaction source survives recompositions of this button.
            val interactionSource = remember { MutableInteractionSource() }
            // Enabled by isEnabled alone. A click does nothing when onClickLeadingIcon is null.
            GalaxyButtons.Icon(
                modifier = Modifier.padding(top = contentPadding, end = GalaxyTheme.spacing.dimension3.dp),
                painter = painterResource(it),
                alignment = IconAlignment.CENTER,
                enabled = isEnabled,
                colors = GalaxyButtonsColors.tertiary(
                    Color.Transparent,
                    Color.Gray,
                    disabledContentColor = Color.Gray,
                    interactionSource = interactionSource
                ),
                sizes = buttonSizes,
                onClick = { onClickLeadingIcon?.invoke() }
            )
        }

        // weight(1f) gives the field all width left between the two optional icons.
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            //Input
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = GalaxyTheme.spacing.dimension13.dp)
                    .border(1.dp, background, borderShape),
                verticalArrangement = Arrangement.Center
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // Padding is applied here rather than in the decoration box, which gets zero
                // content padding.
                BasicTextField(
                    value = input.value,
                    onValueChange = {
                        input.value = it
                        onValueChange?.invoke(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = GalaxyTheme.spacing.dimension5.dp, vertical = verticalPadding)
                        .onFocusChanged { isFocused.value = it.isFocused },
                    enabled = isEnabled,
                    textStyle = GalaxyTheme.typography.body16Regular.copy(color = trailingTextColor),
                    onTextLayout = { lines.value = it.lineCount },
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.TextFieldDecorationBox(
                            value = input.value,
                            innerTextField = innerTextField,
                            enabled = isEnabled,
                            singleLine = false,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            placeholder = {
                                Text(
                                    text = placeholder,
                                    style = GalaxyTheme.typography.body16Regular.copy(color = trailingTextColor)
                                )
                            },
                            contentPadding = PaddingValues(0.dp)
                        )
                    }
                )
            }

            //Helper
            if (isEnabled && showHelper) {
                // The spacer, helper and counter are only laid out when the field is enabled and
                // showHelper is true.
                Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                // SpaceBetween puts the helper at the start and the counter at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The helper string is formatted with maxLength.
                    Text(
                        text = stringResource(R.string.live_helper, maxLength),
                        color = helperTextColor,
                        style = GalaxyTheme.typography.captionRegular
                    )
                    // The counter is formatted with the current length and maxLength, and can show
                    // a length greater than the maximum.
                    Text(
                        text = stringResource(R.string.live_helper_indicator, input.value.length, maxLength),
                        color = helperTextColor,
                        style = GalaxyTheme.typography.captionRegular
                    )
                }
            }
        }

        //TrailingIcon
        trailingIcon?.let {
            // Remembered separately from the leading icon's source, so the two buttons never share
            // press state.
            val interactionSource = remember { MutableInteractionSource() }
            // Enabled only when all four conditions hold. For example, an empty field or a
            // 351-character text with maxLength 350 disables it even if isTrailingIconEnabled is
            // true. The copied sizes force a 20dp icon with no inner padding.
            GalaxyButtons.Icon(
                modifier = Modifier.padding(start = GalaxyTheme.spacing.dimension3.dp, top = contentPadding),
                painter = painterResource(it),
                alignment = IconAlignment.CENTER,
                enabled = isEnabled && isTrailingIconEnabled && !showLabel.value && input.value.isNotEmpty(),
                colors = GalaxyButtonsColors.tertiary(
                    Color.Transparent,
                    GalaxyTheme.colors.inputText,
                    interactionSource = interactionSource
                ),
                sizes = buttonSizes.copy(iconSize = 20.dp, contentPadding = PaddingValues(0.dp)),
                onClick = { onClickTrailingIcon?.invoke() }
            )
        }
    }
}
