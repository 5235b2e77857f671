// Stand-in for androidx.compose.runtime:runtime-livedata (the registry serves it only from 1.11, which
// needs a newer Compose than the app's 1.7.6): LiveData.observeAsState, the one member the player's
// controls (app/player/resources/FtvUiManager) call.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = observeAsState(value)

/** The LiveData's value as Compose state, observed while the composition's lifecycle is started. */
@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf(if (isInitialized) value as R else initial) }
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
