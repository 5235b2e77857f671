/*
 * Composes LeftIconsChipsScreen with a bare Modifier and nothing else.
 */
package demo.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SelectedChipPreviewLambda {
  @Composable
  fun renderChipPreview(): Unit {
    LeftIconsChipsScreen(Modifier)
  }
}
