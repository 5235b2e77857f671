/*
 * Draws a divider as an empty Box whose size and colour come from one chained modifier. The
 * isVertical flag only switches which axis fills and which is fixed at 1dp.
 */
package ixvalix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/** A 1dp divider line in the theme's divider colour, across (or, isVertical, down) its space, inset by margin. */
@Composable
fun HorizontalLine(modifier: Modifier = Modifier, isVertical: Boolean = false, margin: Dp = 0.dp) {
    // Padding comes first, so the margin surrounds the 1dp line as empty space. The background
    // comes after the size, so only the line itself is coloured and the margin stays transparent.
    Box(
        modifier
            .padding(margin)
            .then(if (isVertical) Modifier.fillMaxHeight().width(1.dp) else Modifier.fillMaxWidth().height(1.dp))
            .background(GalaxyTheme.colors.divider)
    )
}
