package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** Runs effect for each event of the flow while the caller is in the composition. */
@Composable
fun <T> EventsEffect(eventsFlow: Flow<T>, effect: suspend (T) -> Unit) {
    LaunchedEffect(Unit) {
        eventsFlow.collect { effect(it) }
    }
}
