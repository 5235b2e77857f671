/*
 * Holds an optional button border, and the disabled border defaults to that same stroke.
 */
package buttons

import androidx.compose.foundation.BorderStroke

data class ButtonBorders(
    val stroke: BorderStroke? = null,
    val disabled: BorderStroke? = stroke,
)
