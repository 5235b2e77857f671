/*
 * Emits a centred "Disabled" caption in the theme's label colour and captionBold style, followed
 * by a Large plain chip with enabled = false.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

// Disabled state of the Large chip.
object NoIconsChipsLambda9 {
  @Composable
  fun addChip(
    rowScope: RowScope,
  ) {
    val colorMode = TextAlign.Center
    val theme = GalaxyTheme
    val textStyle = theme.typography.captionBold
    Text(
      text = "Disabled",
      color = theme.colors.label,
      textAlign = colorMode,
      style = textStyle,
    )
    // The empty onSelectedChange lambda runs no code; only enabled = false marks this call apart
    // from the default Large sample.
    GalaxyChips.Plain(
      text = "Large",
      enabled = false,
      sizes = GalaxyChipSizes.large(),
      onSelectedChange = {},
    )
  }
}
