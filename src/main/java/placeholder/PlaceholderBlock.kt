package placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A loading placeholder: an empty block that takes the size and look its modifier gives. */
@Composable
fun PlaceholderBlock(modifier: Modifier = Modifier) {
    Box(modifier = modifier)
}
