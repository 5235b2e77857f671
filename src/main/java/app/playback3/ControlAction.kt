/*
 * Defines the fixed set of secondary playback actions, each a singleton object.
 */
package app.playback3

sealed class ControlAction {
    object FastForward: ControlAction()
    object GoToLive: ControlAction()
    object Rewind: ControlAction()
}
