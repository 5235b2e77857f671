/*
 * Paints two stacked, full-width bands, each height tall, from the top of the area. The first
 * fades from topGradientColor to transparent, and the second fades back from transparent to that
 * color. The column fills the whole area, but only the top 2 × height is painted; the rest stays
 * transparent.
 */
package app.cynovik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun PauserollGradient(
    modifier: Modifier = Modifier,
    height: Dp,
    topGradientColor: Color,
) {

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // With height 40 dp, this band covers 0–40 dp and the next covers 40–80 dp, so the color
        // is strongest at 0 and 80 dp and clear at 40 dp.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            topGradientColor,
                            Color.Transparent
                        )
                    )
                )
        )
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            topGradientColor
                        )
                    )
                )
        )
    }
}
