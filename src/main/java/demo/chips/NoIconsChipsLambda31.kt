/*
 * Emits a centred "Default" caption, then a small outlined chip given only text, size and an empty
 * selection callback, so every other chip parameter keeps its declared default.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

// Default state of the small chip.
object NoIconsChipsLambda31 {
  @Composable
  fun addChip(
    rowScope: RowScope,
  ) {
    val colorMode = TextAlign.Center
    val theme = GalaxyTheme
    val textStyle = theme.typography.captionBold
    // The caption is emitted before the chip, so it precedes the chip in whatever layout the
    // caller composes into.
    Text(
      text = "Default",
      color = theme.colors.label,
      textAlign = colorMode,
      style = textStyle,
    )
    GalaxyChips.Outlined(
      text = "small",
      sizes = GalaxyChipSizes.small(),
      onSelectedChange = {},
    )
  }
}
