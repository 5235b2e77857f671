/*
 * Declares a static composition local for an optional set of composition data, null unless
 * provided.
 */
package app.state2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.tooling.CompositionData

val stateSets: ProvidableCompositionLocal<Set<CompositionData>?> = staticCompositionLocalOf { null }
