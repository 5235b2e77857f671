package app.cards.article2

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme

@Composable
fun QuateBexSpecialPreview() {
    // Wraps the demo in the same theme the fragment applies.
    galaxyTheme { QuateBexSpecialDemo() }
}
