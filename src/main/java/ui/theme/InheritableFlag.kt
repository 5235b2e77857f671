/*
 * Pairs a SecureFlagPolicy with an enabled switch and compares instances by both values.
 */
package ui.theme

import androidx.compose.ui.window.SecureFlagPolicy

internal class InheritableFlag(
    val mode: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val enabled: Boolean = true
) {
    /**
     * Takes only enabled, and mode is always SecureFlagPolicy.Inherit.
     */
    constructor(enabled: Boolean = true) : this(SecureFlagPolicy.Inherit, enabled)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InheritableFlag) return false
        if (mode != other.mode) return false
        return enabled == other.enabled
    }

    /**
     * Both fields used by equals feed the hash, mode first.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = result * 31 + enabled.hashCode()
        return result
    }
}
