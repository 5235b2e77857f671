/*
 * Emits a centred "Pressed" caption and then a small outlined chip whose colours come from
 * outlinedChipColor(), the only argument distinguishing it from the default small sample.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

// Pressed state of the small chip.
object NoIconsChipsLambda32 {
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
    // onSelectedChange is an empty lambda, so selecting the chip runs no code from this object.
    GalaxyChips.Outlined(
      text = "small",
      sizes = GalaxyChipSizes.small(),
      colors = outlinedChipColor(),
      onSelectedChange = {},
    )
  }
}
