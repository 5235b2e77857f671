/*
 * Renders one centered "Live" heading as the content of a lazy list item, using the theme's label
 * color and headlineTitle3 typography.
 */
package demo.chips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * LazyItemScope Lambda #35
 */
object ItemLambda35 {

    @Composable
    fun LazyItemScope.itemContent() {
        // The two padding calls add together: the text spans the full item width and is inset 40dp
        // on the start side (16 + 24), 24dp on the end, and 10dp above and below.
        Text(
            text = "Live",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .padding(horizontal = 24.dp, vertical = 10.dp)
        )
    }
}
