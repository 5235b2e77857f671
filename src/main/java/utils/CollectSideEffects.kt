package utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/**
 * Hands each event of the flow to onEvent for as long as the calling composable is shown.
 */
@Composable
fun <T> CollectSideEffects(events: Flow<T>, onEvent: (T) -> Unit) {
    LaunchedEffect(events) {
        events.collect { onEvent(it) }
    }
}
