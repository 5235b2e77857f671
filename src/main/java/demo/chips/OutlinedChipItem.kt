/*
 * Draws the "Outlined" section heading as a full-width, centered text item for a lazy list.
 */
package demo.chips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

object OutlinedChipItem {
    @Composable
    fun LazyItemScope.content() {
        // Padding is applied outside the width fill and again inside it, so the text sits 24+10 =
        // 34dp in from each side and 10+10 = 20dp from top and bottom.
        Text(
            text = "Outlined",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.headlineTitle3,
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 10.dp,
                )
                .fillMaxWidth()
                .padding(10.dp),
        )
    }
}
