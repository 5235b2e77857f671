package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

internal object ChipsComposableSingletons {
  val lambda1: @Composable () -> Unit = {
    ChipsScreen()
  }

  /**
   * Wraps the chips screen in the theme that supplies GalaxyTheme colors.
   */
  public val lambda2: @Composable () -> Unit = {
    GalaxyTheme(content = lambda1)
  }
}

/**
 * The chips demo's content, as ChipsFragment shows it: the chips screen in the Galaxy theme.
 */
@Composable
fun Content() {
  ChipsComposableSingletons.lambda2()
}
