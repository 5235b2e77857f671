package ui.list

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme
import g0.k_2
import w0.b2_2
import w0.d1_2
import w0.e3_2
import w2.e_2

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    data: ListItemData,
    onClick: (() -> Unit)? = null,
) {
    val fillModifier = g_2.h(modifier)
    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { k_2.a() }
    val indication = b2_2.f(true)
    // With a null onClick the row is disabled, so it neither reacts nor shows indication.
    val clickableModifier = fillModifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = onClick != null,
        onClick = { onClick?.invoke() },
    )
    // Padding comes after clickable, so the padded area is inside the touch target.
    val paddedModifier = f_2.k(
        f_2.m(
            clickableModifier,
            start = GalaxyTheme.spacing.dimension5.dp,
            end = GalaxyTheme.spacing.dimension5.dp,
        ),
        vertical = GalaxyTheme.spacing.dimension3.dp,
    )
    Row(modifier = paddedModifier, verticalAlignment = Alignment.CenterVertically) {
        // The null description marks the icon as decorative, since the text beside it carries the
        // meaning.
        d1_2.a(
            painter = e_2.c(data.icon),
            contentDescription = null,
            tint = GalaxyTheme.colors.onBackground,
        )
        // The start padding separates the text from the icon.
        e3_2.b(
            text = data.text,
            modifier = f_2.k(
                f_2.m(Modifier, start = GalaxyTheme.spacing.dimension5.dp),
                vertical = GalaxyTheme.spacing.dimension3.dp,
            ),
            color = GalaxyTheme.colors.onBackground,
            style = GalaxyTheme.typography.body16Regular,
        )
    }
}
