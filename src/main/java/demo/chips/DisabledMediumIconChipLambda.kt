/*
 * Composes a centered "Disabled" caption and then a medium Outlined chip, with a placeholder icon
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

object DisabledMediumIconChipLambda {
  /**
   * Because this is a RowScope extension, it can only be called inside a Row.
   */
  @Composable
  fun RowScope.renderDisabledMediumChip(): Unit {
    Text(
      text = "Disabled",
      color = GalaxyTheme.colors.textPrimary,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.captionBold,
    )
    // Only enabled = false marks the chip as disabled; the caption is fixed text and does not read
    // that flag.
    GalaxyChips.Outlined(
      text = "medium",
      sizes = GalaxyChipSizes.medium(),
      icon = painterResource(DrawableResources.icon_placeholder),
      iconPosition = IconAlignment.LEFT,
      enabled = false,
      onSelectedChange = DisabledMediumChipCheckedCallback,
    )
  }
}
