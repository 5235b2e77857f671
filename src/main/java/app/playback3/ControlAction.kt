package app.playback3

/**
 * Sealed, so a when over these three objects can be exhaustive.
 */
sealed class ControlAction {
    object ControlActionFirst: ControlAction()
    object ControlActionSecond: ControlAction()
    object ControlActionThird: ControlAction()
}
