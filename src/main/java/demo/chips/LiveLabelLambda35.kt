package demo.chips

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme

/**
 * Takes a LazyItemScope scope rather than the RowScope scope of the chip bodies, and draws only the "Live" label
 * with no chip.
 */
class LiveLabelLambda35 {

    companion object {
        val instance = LiveLabelLambda35()
    }

    @Composable
    fun LazyItemScope.Content() {
        // Only this label gets a modifier. The chip labels pass null in the same position.
        // Badge style, where the chip labels use caption.
        Text(
            text = "Live",
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp).fillMaxWidth(),
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle4,
        )
    }
}
