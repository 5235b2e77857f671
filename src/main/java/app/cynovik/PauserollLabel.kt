/*
 * Shows a bold, one-line label from a string resource on a highlight-colored background in the
 * theme's label shape. The text size depends on isLarge(): 16 sp when it is true, otherwise 12 sp.
 */
package app.cynovik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cynovik.theme.PauserollContentColors
import app.cynovik.theme.PauserollTheme
import app.cynovik.theme.isLarge
import app.cynovik.theme.pauserollShapes
import app.player.resources.StringResources
import androidx.compose.ui.res.stringResource

@Composable
fun PauserollLabel(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            PauserollTheme.highlightColor, pauserollShapes.labelShape
        )
    ) {
        // The explicit fontSize overrides the size from body2. maxLines = 1 with Ellipsis cuts
        // long text instead of wrapping it, so the height stays one line plus 11 dp of padding (7
        // on top, 4 below).
        Text(
            text = stringResource(StringResources.ftv_player_ads_counter_default),
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 7.dp,
                    end = 8.dp,
                    bottom = 4.dp,
                ),
            color = PauserollContentColors.labelTextColor,
            fontSize = if (isLarge()) 16.sp else 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }
}
