/*
 * Bundles a badge's text style, optional stroke flag, stroke colour and background colour.
 */
package badge

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ContentColor(
	val textStyle: TextStyle,
	val haveStroke: Boolean,
	val strokeColor: Color,
	val backgroundColor: Color,
	val textColor: Color,
)
