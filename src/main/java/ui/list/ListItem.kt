/*
 * Draws one full-width row with an icon followed by text, both taken from ListItemData. Modifiers
 * are chained in this order: width, then click, then padding. Because padding comes last, the
 * clickable area and the ripple also cover the padded area.
 */
package ui.list

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme
import androidx.compose.ui.res.painterResource

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    data: ListItemData,
    onClick: (() -> Unit)? = null,
) {
    val fillModifier = modifier.fillMaxWidth()
    // remember keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)
    // When onClick is null, enabled is false, so there is neither a click nor a ripple. The safe
    // call inside the lambda only guards the invoke.
    val clickableModifier = fillModifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = onClick != null,
        onClick = { onClick?.invoke() },
    )
    // Horizontal padding is dimension5 and vertical padding is dimension3, both placed inside the
    // clickable bounds.
    val paddedModifier = clickableModifier
        .padding(start = GalaxyTheme.spacing.dimension5.dp, end = GalaxyTheme.spacing.dimension5.dp)
        .padding(vertical = GalaxyTheme.spacing.dimension3.dp)
    Row(modifier = paddedModifier, verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative, so the text carries the meaning
        // for accessibility.
        Icon(
            painter = painterResource(data.icon),
            contentDescription = null,
            tint = GalaxyTheme.colors.onBackground,
        )
        // The start padding sets the gap after the icon. The text's vertical padding adds to the
        // row's own padding.
        Text(
            text = data.text,
            modifier = Modifier
                .padding(start = GalaxyTheme.spacing.dimension5.dp)
                .padding(vertical = GalaxyTheme.spacing.dimension3.dp),
            color = GalaxyTheme.colors.onBackground,
            style = GalaxyTheme.typography.body16Regular,
        )
    }
}
