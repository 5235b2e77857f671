/*
 * Composes a centered "Default" caption and then a large Plain chip, with a placeholder icon on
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

object DefaultLargeIconChipLambda {
  /**
   * Because this is a RowScope extension, it can only be called inside a Row.
   */
  @Composable
  fun RowScope.renderDefaultLargeChip(): Unit {
    Text(
      text = "Default",
      color = GalaxyTheme.colors.textPrimary,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.captionBold,
    )
    // No selected or colors argument is passed, and the callback ignores every value it receives.
    GalaxyChips.Plain(
      text = "Large",
      sizes = GalaxyChipSizes.large(),
      icon = painterResource(DrawableResources.icon_placeholder),
      iconPosition = IconAlignment.LEFT,
      onSelectedChange = DefaultLargeChipCheckedCallback,
    )
  }
}
