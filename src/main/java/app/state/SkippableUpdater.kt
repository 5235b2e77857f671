/*
 * Wraps a Composer in an inline value class, so no separate wrapper object is normally allocated.
 */
package app.state

import androidx.compose.runtime.Composer

@JvmInline
value class SkippableUpdater<T : Any?> constructor(val composer: Composer) {
}
