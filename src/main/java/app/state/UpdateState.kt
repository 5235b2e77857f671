package app.state

import app.state2.StateOwner

// The owner passed in is not kept; the owner property always reads null.
class UpdateState(
    owner: StateOwner? = null,
    enabled: Boolean = false,
) {
    /**
     * Exposed as a plain Java field; isEnabled only reads it.
     */
    @JvmField
    var enabled: Boolean = enabled

    var owner: StateOwner?
        get() = null
        set(value) {}

    val isEnabled: Boolean
        get() = enabled
}
