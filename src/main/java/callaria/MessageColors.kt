/*
 * Holds the pair of colors for a message's title and content.
 */
package callaria

import androidx.compose.ui.graphics.Color

data class MessageColors(val titleColor: Color, val contentColor: Color)
