/*
 * Shows a 'Pressed' caption and a medium GalaxyChips.Plain in the caller's RowScope. Unlike the
 * Default and Disabled chips, this chip is also given the colors returned by plainChipColor(),
 * while no selected flag is set.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object PressedMediumChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Pressed",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Plain(
      text = "medium",
      onSelectedChange = PressedMediumChipNoOp,
      colors = plainChipColor(),
      sizes = GalaxyChipSizes.medium(),
    )
  }

  /**
   * Empty callback: invoke receives the new selection Boolean and drops it, leaving nothing to
   * update.
   */
  private object PressedMediumChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
    }
  }
}
