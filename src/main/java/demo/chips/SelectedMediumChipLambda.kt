/*
 * Shows a 'Selected' caption followed by a medium GalaxyChips.Plain in the caller's RowScope. The
 * chip is built with selected = true and default colors, and the caption is styled from
 * GalaxyTheme.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

private object SelectedMediumChipLambda {
  @Composable
  fun RowScope.RenderContent() {
    Text(
      text = "Selected",
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.labelBadgeMedium,
    )
    // selected is the constant true and the callback below never changes it, so the chip always
    // renders as selected.
    GalaxyChips.Plain(
      selected = true,
      text = "medium",
      onSelectedChange = SelectedMediumChipNoOp,
      sizes = GalaxyChipSizes.medium(),
    )
  }

  /**
   * Empty handler: the Boolean from invoke is discarded.
   */
  private object SelectedMediumChipNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
  }
}
