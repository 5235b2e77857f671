/*
 * Gives the countdown card's sizes: compact windows get medium buttons, every other size gets
 * large buttons.
 */
package app.countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtonsSizes

object CountDownCardSizes2 {
  @Composable
  fun compact(): CountDownCardSizes = CountDownCardSizes(193.dp, 32.dp, GalaxyButtonsSizes.medium())

  @Composable
  fun other(): CountDownCardSizes = CountDownCardSizes(220.dp, 180.dp, GalaxyButtonsSizes.large())
}
