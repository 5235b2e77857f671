package player.action

import navigation.ExitOrigin

/** The player switched on (from where), off, or dismissed. */
sealed class PlayerToggle {
    class Open(val origin: ExitOrigin) : PlayerToggle()
    data object Close : PlayerToggle()
    data object Dismiss : PlayerToggle()
}
