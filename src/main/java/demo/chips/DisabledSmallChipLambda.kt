/*
 * Shows a 'Disabled' caption followed by a small GalaxyChips.Outlined with enabled = false. Both
 * are emitted into the enclosing RowScope in that order, and the caption takes its color and style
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

private object DisabledSmallChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Disabled",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    GalaxyChips.Outlined(
      enabled = false,
      text = "small",
      onSelectedChange = DisabledSmallChipNoOp,
      sizes = GalaxyChipSizes.small(),
    )
  }

  /**
   * Empty handler: any Boolean passed to invoke is dropped, so no selection state is kept or
   * changed here.
   */
  private object DisabledSmallChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
    }
  }
}
