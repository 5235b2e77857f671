/*
 * Shows either a fixed placeholder list or the caller's content, chosen by a single flag on each
 * recomposition.
 */
package app.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.extensions.shimmerEffect

/**
 * Five placeholder cards while isLoading is true, then the content.
 */
@Composable
fun CardWithLoader(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    if (isLoading) {
        LazyColumn(modifier = modifier) {
            // The count is always five, whatever number of items the content will show. Each
            // placeholder is a 160dp image block above a 20dp title bar.
            items(5) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Box(modifier = Modifier.fillMaxWidth().height(160.dp).shimmerEffect())
                    // Padding comes before height and shimmerEffect, so the 8dp gap stays plain
                    // and only the 20dp bar below it shimmers.
                    Box(modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(20.dp).shimmerEffect())
                }
            }
        }
    } else {
        // The caller's modifier is used only by the placeholder list, and content receives none of
        // it.
        content()
    }
}
