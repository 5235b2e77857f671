/*
 * Draws selectable chips in Compose. Live, Outlined and Plain differ only in their default colors
 * and border, and each passes every argument to one shared implementation. That implementation
 * picks content and background colors from the enabled, pressed and selected states. It lays out
 * an optional icon beside, or in place of, single-line lowercased text, and asks the caller to
 * toggle through the callback. The chip keeps no selection state: the caller owns `selected` and
 * must pass the new value back before the chip changes.
 */
package galaxy.chips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import buttons.IconAlignment
import app.ui.theme.GalaxyTheme

object GalaxyChips {

    // Chips
    @Composable
    fun Live(
        modifier: Modifier = Modifier,
        text: String = "",
        icon: Painter? = null,
        iconPosition: IconAlignment = IconAlignment.LEFT,
        enabled: Boolean = true,
        selected: Boolean = false,
        colors: ChipColors = ChipColorsDefaults.live(),
        sizes: ChipBorder = GalaxyChipSizes.medium(),
        border: ChipBorderStroke = GalaxyChipBorders.live(),
        shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius18),
        onSelectedChange: ((Boolean) -> Unit)? = null,
    ) {
        // Content description is not exposed, so the implementation's empty default applies and
        // the chip text becomes the accessible label.
        GalaxyChipsImpl(
            modifier = modifier,
            text = text,
            enabled = enabled,
            selected = selected,
            colors = colors,
            sizes = sizes,
            onSelectedChange = onSelectedChange,
            icon = icon,
            iconPosition = iconPosition,
            border = border,
            shape = shape
        )
    }
    @Composable
    fun Outlined(
        modifier: Modifier = Modifier,
        text: String = "",
        icon: Painter? = null,
        iconPosition: IconAlignment = IconAlignment.LEFT,
        enabled: Boolean = true,
        selected: Boolean = false,
        colors: ChipColors = ChipColorsDefaults.outlined(),
        sizes: ChipBorder = GalaxyChipSizes.medium(),
        border: ChipBorderStroke = GalaxyChipBorders.outlined(),
        shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius18),
        onSelectedChange: ((Boolean) -> Unit)? = null,
    ) {
        // Same forwarding as Live; only the default colors and border come from the outlined sets.
        GalaxyChipsImpl(
            modifier = modifier,
            text = text,
            enabled = enabled,
            selected = selected,
            colors = colors,
            sizes = sizes,
            onSelectedChange = onSelectedChange,
            icon = icon,
            iconPosition = iconPosition,
            border = border,
            shape = shape
        )
    }
    @Composable
    fun Plain(
        modifier: Modifier = Modifier,
        text: String = "",
        icon: Painter? = null,
        iconPosition: IconAlignment = IconAlignment.LEFT,
        enabled: Boolean = true,
        selected: Boolean = false,
        colors: ChipColors = ChipColorsDefaults.plain(),
        sizes: ChipBorder = GalaxyChipSizes.medium(),
        border: ChipBorderStroke = GalaxyChipBorders.plain(),
        shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius18),
        onSelectedChange: ((Boolean) -> Unit)? = null,
    ) {
        // Same forwarding as Live, with the plain default colors and border.
        GalaxyChipsImpl(
            modifier = modifier,
            text = text,
            enabled = enabled,
            selected = selected,
            colors = colors,
            sizes = sizes,
            onSelectedChange = onSelectedChange,
            icon = icon,
            iconPosition = iconPosition,
            border = border,
            shape = shape
        )
    }
    /**
     * Unlike the public variants, iconPosition defaults to null here. With null, no branch below
     * draws the icon, so only the text appears even when an icon is given.
     */
    @Composable
    internal fun GalaxyChipsImpl(
        modifier: Modifier = Modifier,
        text: String,
        contentDescription: String = "",
        enabled: Boolean,
        selected: Boolean,
        colors: ChipColors,
        sizes: ChipBorder,
        onSelectedChange: ((Boolean) -> Unit)? = null,
        icon: Painter? = null,
        iconPosition: IconAlignment? = null,
        border: ChipBorderStroke = GalaxyChipBorders.none(),
        shape: CornerBasedShape = RoundedCornerShape(GalaxyTheme.shapes.radius18),
    ) {
        // Remembered so that the same source survives recomposition. The clickable below feeds it
        // and the pressed-state collector reads it, so press feedback follows touches on this
        // chip.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // Order sets precedence: disabled beats pressed, and pressed beats selected. For example,
        // enabled, selected and pressed gives enabledContent, while disabled and selected gives
        // disabledContent.
        val contentColor = when {
            !enabled -> colors.disabledContent
            isPressed -> colors.enabledContent
            selected -> colors.selectedContent
            else -> colors.unselectedContent
        }
        // Icon with a spacer on the side that faces the text
        val iconContent: @Composable () -> Unit? = {
            icon?.let {
                // One spacer width serves both sides, so the gap between icon and text is the same
                // whichever way the icon faces.
                val spacerModifier = Modifier.width(sizes.iconSpacing)
                // A right-side icon gets its spacer before it, which puts the gap between the text
                // and the icon.
                if (iconPosition == IconAlignment.RIGHT) {
                    Spacer(spacerModifier)
                }
                // The icon is marked decorative, so the text semantics carry the label. Its tint
                // follows the same state-driven content color as the text.
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(sizes.iconSize),
                    tint = contentColor
                )
                // A left-side icon gets its spacer after it. CENTER gets no spacer at all.
                if (iconPosition == IconAlignment.LEFT) {
                    Spacer(spacerModifier)
                }
            }
        }
        // Uses the same precedence as the content color, so background and content always reflect
        // the same state.
        val backgroundColor = when {
            !enabled -> colors.disabled
            isPressed -> colors.enabled
            selected -> colors.selected
            else -> colors.unselected
        }
        // With indication set to null there is no ripple, so press feedback comes only from the
        // color switch. When disabled, clicks are ignored.
        val chipModifier = modifier
            .height(IntrinsicSize.Min)
            .height(sizes.height)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled) {
                // Asks for the opposite of the current selection. Nothing changes until the caller
                // recomposes with a new `selected`.
                onSelectedChange?.invoke(!selected)
            }
        // The border depends only on enabled, not on pressed or selected. Zero elevation keeps the
        // chip flat.
        Surface(
            modifier = chipModifier,
            shape = shape,
            color = backgroundColor,
            border = if (enabled) border.enabledStroke else border.disabledStroke,
            elevation = 0.dp
        ) {
            // CENTER uses iconSpacing as padding around a lone icon. Every other position uses the
            // size set's content padding.
            Row(
                modifier = Modifier.then(
                    if (iconPosition == IconAlignment.CENTER) {
                        Modifier.padding(sizes.iconSpacing)
                    } else {
                        Modifier.padding(sizes.contentPadding)
                    }
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // CENTER renders only the icon, with no text and no text semantics.
                if (iconPosition == IconAlignment.CENTER) {
                    iconContent()
                } else {
                    if (iconPosition == IconAlignment.LEFT) {
                        iconContent()
                    }
                    // The weight with fill false lets the text shrink before the icon does. Long
                    // text then ends in an ellipsis on one line instead of pushing the icon out.
                    Text(
                        text.lowercase(),
                        Modifier
                            .semantics {
                                // Falls back to the original text, not the lowercased display
                                // copy, whenever no description is supplied.
                                this.contentDescription = contentDescription.ifEmpty { text }
                            }
                            .weight(1f, fill = false),
                        contentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = sizes.textStyle
                    )
                    // A right-side icon follows the text, and its leading spacer separates the
                    // two.
                    if (iconPosition == IconAlignment.RIGHT) {
                        iconContent()
                    }
                }
            }
        }
    }

}
