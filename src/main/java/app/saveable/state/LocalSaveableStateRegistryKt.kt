package app.saveable.state

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The current, composition local, instance of [SaveableStateRegistry], or null when none is provided.
 */
internal val LocalSaveableStateRegistry = staticCompositionLocalOf<SaveableStateRegistry?> { null }

/**
 * Creates a [SaveableStateRegistry] from the restored values and the check for values that can be saved.
 */
fun SaveableStateRegistry(
        restoredValues: Map<String, List<Any?>>,
        canBeSaved: (Any) -> Boolean
): SaveableStateRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry(restoredValues, canBeSaved)

/**
 * Returns true when every character is whitespace (also for an empty sequence).
 */
internal fun CharSequence.fastIsBlank(): Boolean {
    for (index in 0 until length) {
        // Returns at the first non-whitespace character without scanning the rest.
        if (!this[index].isWhitespace()) return false
    }
    return true
}
