package app.saveable.state

import androidx.compose.runtime.Composable

@Composable
public fun rememberSaveableStateHolder(): SaveableStateHolder {
    // The holder survives recreation and is attached to the registry of the enclosing composition.
    return rememberSaveable(saver = SaveableStateHolderImpl.Companion.saver()) {
        // Runs only when nothing was restored; otherwise the saver rebuilds the holder.
        SaveableStateHolderImpl()
    }.apply { registry = LocalSaveableStateRegistry.current }
}
