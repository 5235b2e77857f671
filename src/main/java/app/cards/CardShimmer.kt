package app.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.extensions.shimmerEffect

/** The loading placeholder of one list card: a thumbnail block beside two text lines. */
@Composable
fun CardShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // weight(1f) gives this column whatever width the row has left after the 112dp block and
        // the 16dp gap, so the block keeps its size on narrow screens.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(modifier = Modifier.fillMaxWidth().height(20.dp).shimmerEffect()) {}
            // This line covers 60% of the column's width, so it ends short of the full-width line
            // above it.
            Column(modifier = Modifier.fillMaxWidth(0.6f).height(20.dp).shimmerEffect()) {}
        }
        // 112 by 63dp is a 16:9 ratio, the same as the Compact thumbnail in
        // galaxyCardListDimensions.
        Column(modifier = Modifier.size(width = 112.dp, height = 63.dp).shimmerEffect()) {}
    }
}
