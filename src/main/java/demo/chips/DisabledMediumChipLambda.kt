/*
 * Shows a 'Disabled' caption followed by a medium GalaxyChips.Plain built with enabled = false.
 * Text and chip are emitted in that order into the caller's RowScope, and the caption is styled
 * from GalaxyTheme.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object DisabledMediumChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Disabled",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Plain(
      enabled = false,
      text = "medium",
      onSelectedChange = DisabledMediumChipNoOp,
      sizes = GalaxyChipSizes.medium(),
    )
  }

  /**
   * No-op selection handler that still fills the required onSelectedChange slot even though the
   * chip is disabled.
   */
  private object DisabledMediumChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
  }
}
