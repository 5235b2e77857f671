/*
 * Bundles four Dp values into one immutable value type.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Generated equals and copy cover all four fields.
 */
data class GalaxyRadius(
    val spacing32: Dp,
    val spacing16: Dp,
    val spacing8: Dp,
    val spacing4: Dp
)
