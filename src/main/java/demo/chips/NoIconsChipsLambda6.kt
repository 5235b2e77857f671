/*
 * Emits a centred "Default" caption in captionBold with the label colour, then a Large plain chip
 * using only its text, size and a no-op selection callback.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

// Default state of the Large chip.
object NoIconsChipsLambda6 {
  @Composable
  fun addChip(
    rowScope: RowScope,
  ) {
    val colorMode = TextAlign.Center
    // The theme object is read once and reused for both the caption's colour and its typography.
    val theme = GalaxyTheme
    val textStyle = theme.typography.captionBold
    Text(
      text = "Default",
      color = theme.colors.label,
      textAlign = colorMode,
      style = textStyle,
    )
    GalaxyChips.Plain(
      text = "Large",
      sizes = GalaxyChipSizes.large(),
      onSelectedChange = {},
    )
  }
}
