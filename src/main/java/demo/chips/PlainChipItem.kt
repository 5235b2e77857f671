/*
 * Renders one centered, padded line of headline-styled text inside a lazy list item, with no chip
 * of its own.
 */
package demo.chips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * Draws the "Plain" label in LazyItemScope scope. Its single shared instance is wrapped as plainChipLambda.
 */
class PlainChipItem {
    companion object {
        val instance: PlainChipItem = PlainChipItem()
    }

    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = "Plain",
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp).fillMaxWidth(),
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle4,
        )
    }
}
