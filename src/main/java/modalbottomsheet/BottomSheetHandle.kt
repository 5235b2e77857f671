/*
 * Draws the drag grip at the top of the modal sheets: a grey bar centred on a full-width strip.
 */
package modalbottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The grip on top of a bottom sheet, on a strip of [backgroundColor] with rounded top corners.
 */
@Composable
fun BottomSheetHandle(backgroundColor: Color) {
    // The strip is full width, and its 8 dp vertical padding makes it 20 dp tall around the 4 dp
    // bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 2 dp corner radius is half the bar's 4 dp height, which makes both ends round.
        Box(Modifier.size(width = 32.dp, height = 4.dp).background(Color.Gray, RoundedCornerShape(2.dp)))
    }
}
