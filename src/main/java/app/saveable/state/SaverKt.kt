package app.saveable.state

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * The implementation for [AutoSaver] that just allows all original values.
 */
private val AutoSaver = Saver<Any, Any>(save = { it }, restore = { it })

/**
 * Returns the default [Saver], which keeps values as they are.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> autoSaver() = AutoSaver as Saver<T, Any>

/**
 * Creates [Saver] object without need to extend it directly.
 */
fun <Original : Any, Saveable : Any> Saver(
        save: SaverScope.(value: Original) -> Saveable?,
        restore: (value: Saveable) -> Original?
): Saver<Original, Saveable> =
        object : Saver<Original, Saveable> {
            // The scope is passed as receiver, so the save lambda can call its members.
            override fun SaverScope.save(value: Original) = save.invoke(this, value)
            // A null from restore is returned unchanged.
            override fun restore(value: Saveable) = restore.invoke(value)
        }
