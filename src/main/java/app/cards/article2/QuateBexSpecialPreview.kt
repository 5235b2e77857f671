/*
 * Wraps QuateBexSpecialDemo in GalaxyTheme so it renders with the app theme.
 */
package app.cards.article2

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

@Composable
fun QuateBexSpecialPreview() {
    GalaxyTheme { QuateBexSpecialDemo() }
}
