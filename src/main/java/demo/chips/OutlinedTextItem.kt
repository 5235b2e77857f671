/*
 * Renders a centered "Outlined" heading as a lazy-list item, styled with the theme's headline
 * typography and label color.
 */
package demo.chips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

object OutlinedTextItem {

    /**
     * The LazyItemScope receiver means this can only be called from inside a lazy list's item
     * content.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Modifier order matters: the 16dp start inset is applied before fillMaxWidth, so the text
        // fills the remaining width, and the 10dp vertical and 24dp horizontal padding then sit
        // inside that area.
        Text(
            text = "Outlined",
            modifier = Modifier.padding(start = 16.dp).fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 24.dp),
            style = GalaxyTheme.typography.headlineTitle4,
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center)
    }
}
