package app.ui.theme

import o3.h_2

/**
 * Constructor and componentN order runs from spacing32 down to spacing4.
 */
data class GalaxyRadius(
    val spacing32: h_2,
    val spacing16: h_2,
    val spacing8: h_2,
    val spacing4: h_2
)
