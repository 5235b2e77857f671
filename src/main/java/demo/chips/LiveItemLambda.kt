/*
 * Draws one centered 'Live' heading as a lazy-list item, styled with GalaxyTheme's cardTitle3
 * typography and onSurfaceVariant color.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text

private object LiveItemLambda {
  @Composable
  fun LazyItemScope.RenderContent() {
    // fillMaxWidth comes before padding, so the 24dp horizontal and 10dp vertical insets fall
    // inside the full item width rather than adding to it.
    Text(
      text = "Live",
      modifier = Modifier.fillMaxWidth()
        .padding(
          horizontal = 24.dp, 
          vertical = 10.dp,
        ),
      color = GalaxyTheme.colors.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = GalaxyTheme.typography.cardTitle3,
    )
  }
}
