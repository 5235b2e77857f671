/*
 * Shows a 'Pressed' caption and a small GalaxyChips.Plain in the caller's RowScope. The chip gets
 * colors from plainChipColor() and small sizes, matching the medium Pressed entry except for its
 * size and label.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object PressedSmallChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Pressed",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Plain(
      text = "small",
      onSelectedChange = PressedSmallChipNoOp,
      colors = plainChipColor(),
      sizes = GalaxyChipSizes.small(),
    )
  }

  /**
   * Empty callback: invoke receives the new selection Boolean and drops it, leaving nothing to
   * update.
   */
  private object PressedSmallChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
    }
  }
}
