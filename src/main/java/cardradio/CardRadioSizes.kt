/*
 * Bundles a radio card's size, padding, alignments and title text style, with three composable
 * presets that must be called from composable code. The presets share the same two alignments and
 * step up width, height and padding together.
 */
package cardradio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment

/**
 * The width field is a Modifier, so a preset can either fill its parent or set a fixed width.
 */
data class CardRadioSizes(
  val width: Modifier,
  val heightPrimary: Dp,
  val paddingVerticalPrimary: Dp,
  val paddingHorizontalPrimary: Dp,
  val actionAlignments: Alignment,
  val mainContentAlignment: Alignment,
  val actionPaddingVertical: Dp,
  val actionPaddingHorizontal: Dp,
  val titleTextStyle: TextStyle,
) {
  /** Sizes of the primary card by window size class. */
  companion object {
    /**
     * Fills the available width, using 16dp paddings and the smaller body14Regular style.
     */
    @Composable
    fun compact() = CardRadioSizes(Modifier.fillMaxWidth(), 140.dp, 16.dp, 16.dp, Alignment.BottomEnd,
      Alignment.TopStart, 16.dp, 16.dp, GalaxyTheme.typography.body14Regular)

    /**
     * Fixed 343dp width with 20dp paddings.
     */
    @Composable
    fun medium() = CardRadioSizes(Modifier.width(343.dp), 160.dp, 20.dp, 20.dp, Alignment.BottomEnd,
      Alignment.TopStart, 20.dp, 20.dp, GalaxyTheme.typography.body16Regular)

    /**
     * Widest preset, at 400dp with 24dp paddings; its text style matches the medium preset.
     */
    @Composable
    fun expanded() = CardRadioSizes(Modifier.width(400.dp), 180.dp, 24.dp, 24.dp, Alignment.BottomEnd,
      Alignment.TopStart, 24.dp, 24.dp, GalaxyTheme.typography.body16Regular)
  }
}
