package ui.theme

import app.window.s_2

internal class InheritableFlag(
    val mode: s_2 = s_2.Inherit,
    val enabled: Boolean = true
) {
    /**
     * Takes only enabled, and mode is always s_2.Inherit.
     */
    constructor(enabled: Boolean = true) : this(s_2.Inherit, enabled)

    /**
     * Value equality over mode and enabled, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InheritableFlag) return false
        if (mode != other.mode) return false
        return enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = result * 31 + enabled.hashCode()
        return result
    }
}
