/*
 * Snapshot mutation policy that calls two values equivalent when == holds, including two nulls.
 */
package app.state

import androidx.compose.runtime.SnapshotMutationPolicy

internal object StructuralEquality : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = a == b
    override fun toString() = "StructuralEqualityPolicy"
}
