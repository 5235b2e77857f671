/*
 * Composes a centered "Pressed" caption and then a large Plain chip, with a placeholder icon on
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

object PressedLargeIconChipLambda {
  /**
   * Because this is a RowScope extension, it can only be called inside a Row.
   */
  @Composable
  fun RowScope.renderPressedLargeChip(): Unit {
    Text(
      text = "Pressed",
      color = GalaxyTheme.colors.textPrimary,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.captionBold,
    )
    // This matches the large Default sample apart from the caption and the colors taken from
    // plainChipColor().
    GalaxyChips.Plain(
      text = "Large",
      sizes = GalaxyChipSizes.large(),
      icon = painterResource(DrawableResources.icon_placeholder),
      iconPosition = IconAlignment.LEFT,
      colors = plainChipColor(),
      onSelectedChange = PressedLargeChipCheckedCallback,
    )
  }
}
