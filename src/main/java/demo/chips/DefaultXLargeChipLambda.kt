/*
 * Renders a 'Default' caption and then an xlarge GalaxyChips.Live into the caller's RowScope, with
 * the caption styled from GalaxyTheme. No selected flag or colors are passed to the chip.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object DefaultXLargeChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Default",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Live(
      text = "XLarge",
      onSelectedChange = DefaultXLargeChipNoOp,
      sizes = GalaxyChipSizes.xlarge(),
    )
  }

  /**
   * Singleton callback whose invoke ignores the Boolean, so tapping the chip changes no state held
   * by this code.
   */
  private object DefaultXLargeChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
  }
}
