/*
 * Renders a 'Default' caption and then a small GalaxyChips.Plain into the caller's RowScope, with
 * both caption styles taken from GalaxyTheme. No selected flag or colors are passed to the chip.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object DefaultSmallChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Default",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Plain(
      text = "small",
      onSelectedChange = DefaultSmallChipNoOp,
      sizes = GalaxyChipSizes.small(),
    )
  }

  /**
   * Singleton selection handler whose empty invoke drops every Boolean it receives.
   */
  private object DefaultSmallChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
  }
}
