/*
 * Composes a centered "Selected" caption and then a medium Outlined chip, with a placeholder icon
 * on its left, into a row.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips

object SelectedMediumIconChipLambda {
  /**
   * Because this is a RowScope extension, it can only be called inside a Row.
   */
  @Composable
  fun RowScope.renderSelectedMediumChip(): Unit {
    Text(
      text = "Selected",
      color = GalaxyTheme.colors.textPrimary,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.captionBold,
    )
    // As in the selected large sample, selected is fixed at true and the callback keeps no state,
    // but this sample uses the Outlined variant with medium sizes.
    GalaxyChips.Outlined(
      text = "medium",
      sizes = GalaxyChipSizes.medium(),
      icon = painterResource(DrawableResources.icon_placeholder),
      iconPosition = IconAlignment.LEFT,
      selected = true,
      onSelectedChange = SelectedMediumChipCheckedCallback,
    )
  }
}
