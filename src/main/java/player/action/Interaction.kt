/*
 * Sealed interaction types, matched exhaustively in a when.
 */
package player.action

sealed class Interaction {
    class ToggleState() : Interaction() {
        /**
         * Mutable flag that starts false and is set after construction.
         */
        var enabled: Boolean = false
    }

    class ToggleEnabled(val enabled: Boolean) : Interaction()
    data object ENABLED : Interaction()
    data object CLICK : Interaction()
    data object SCROLL : Interaction()
}
