/*
 * Emits a centred "Selected" caption and then a Large plain chip passed selected = true with no
 * colour override.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

// Selected state of the Large chip.
object NoIconsChipsLambda8 {
  @Composable
  fun addChip(
    rowScope: RowScope,
  ) {
    val colorMode = TextAlign.Center
    val theme = GalaxyTheme
    val textStyle = theme.typography.captionBold
    Text(
      text = "Selected",
      color = theme.colors.label,
      textAlign = colorMode,
      style = textStyle,
    )
    // selected is the constant true and onSelectedChange ignores its input, so nothing here ever
    // changes the value passed in.
    GalaxyChips.Plain(
      text = "Large",
      selected = true,
      sizes = GalaxyChipSizes.large(),
      onSelectedChange = {},
    )
  }
}
