/*
 * Gives three preset VideoPostSize values for live video posts, each kept by remember across
 * recompositions and rebuilt only when one of its five arguments changes.
 */
package galaxy.live.videopost

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object LiveVideoPostSize {

   /**
    * Smallest preset: 225 dp tall, with 12 dp padding, 8 dp spacing, 16 dp margin and a 64 dp
    * size.
    */
   @Composable
   fun compact(
      // Only the height differs between variants: 225 here, 350 in medium and
      // 473 in large.
      modifier: Modifier = Modifier.fillMaxWidth().height(225.dp),
      size: Dp = 64.dp,
      padding: Dp = 12.dp,
      spacing: Dp = 8.dp,
      margin: Dp = 16.dp,
   ): VideoPostSize =
      // spacing is part of the remember keys
      remember(modifier, size, padding, spacing, margin) { VideoPostSize(modifier, size, padding, spacing, margin) }

   /**
    * Tallest preset at 473 dp, with 20 dp padding, 16 dp spacing, 24 dp margin and the same 64 dp
    * size.
    */
   @Composable
   fun large(
      modifier: Modifier = Modifier.fillMaxWidth().height(473.dp),
      size: Dp = 64.dp,
      padding: Dp = 20.dp,
      spacing: Dp = 16.dp,
      margin: Dp = 24.dp,
   ): VideoPostSize =
      remember(modifier, size, padding, spacing, margin) { VideoPostSize(modifier, size, padding, spacing, margin) }

   /**
    * 350 dp tall; its spacing and margin match large, but its padding is 16 dp.
    */
   @Composable
   fun medium(
      modifier: Modifier = Modifier.fillMaxWidth().height(350.dp),
      size: Dp = 64.dp,
      padding: Dp = 16.dp,
      spacing: Dp = 16.dp,
      margin: Dp = 24.dp,
   ): VideoPostSize =
      remember(modifier, size, padding, spacing, margin) { VideoPostSize(modifier, size, padding, spacing, margin) }
}
