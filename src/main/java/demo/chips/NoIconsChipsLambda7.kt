/*
 * Emits a centred "Pressed" caption, then a Large plain chip whose colours come from
 * plainChipColor(); the caption is composed first so it precedes the chip in the caller's layout.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

// Pressed state of the Large chip.
object NoIconsChipsLambda7 {
  @Composable
  fun addChip(
    rowScope: RowScope,
  ) {
    val colorMode = TextAlign.Center
    val theme = GalaxyTheme
    val textStyle = theme.typography.captionBold
    Text(
      text = "Pressed",
      color = theme.colors.label,
      textAlign = colorMode,
      style = textStyle,
    )
    // Same call as the default Large sample except for the colors argument.
    GalaxyChips.Plain(
      text = "Large",
      sizes = GalaxyChipSizes.large(),
      colors = plainChipColor(),
      onSelectedChange = {},
    )
  }
}
