/*
 * Composes a centered "Disabled" caption and then a small Live chip, with a placeholder icon on
 * its left, into a row.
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

object DisabledSmallIconChipLambda {
  /**
   * Because this is a RowScope extension, it can only be called inside a Row.
   */
  @Composable
  fun RowScope.renderDisabledSmallChip(): Unit {
    Text(
      text = "Disabled",
      color = GalaxyTheme.colors.textPrimary,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.captionBold,
    )
    // This uses the Live variant, unlike the Outlined small Default sample, and passes enabled =
    // false.
    GalaxyChips.Live(
      text = "small",
      sizes = GalaxyChipSizes.small(),
      icon = painterResource(DrawableResources.icon_placeholder),
      iconPosition = IconAlignment.LEFT,
      enabled = false,
      onSelectedChange = DisabledSmallChipCheckedCallback,
    )
  }
}
