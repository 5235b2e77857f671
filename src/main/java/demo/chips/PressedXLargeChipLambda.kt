/*
 * Shows a 'Pressed' caption and an xlarge GalaxyChips.Live in the caller's RowScope. The chip
 * takes its colors from liveChipColor() rather than plainChipColor(), in line with its Live
 * variant.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object PressedXLargeChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Pressed",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Live(
      text = "XLarge",
      onSelectedChange = PressedXLargeChipNoOp,
      colors = liveChipColor(),
      sizes = GalaxyChipSizes.xlarge(),
    )
  }

  /**
   * No-op handler whose invoke ignores the Boolean, so selection never changes from this code.
   */
  private object PressedXLargeChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
  }
}
