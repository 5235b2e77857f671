/*
 * Defines a closed set of playback commands, with singleton objects for actions without parameters
 * and data classes for those that carry a flag, so a `when` over them can be exhaustive without an
 * else branch.
 */
package app.player.resources

sealed class PlaybackAction {
    data object ClickThrough : PlaybackAction()
    data object BackArrow : PlaybackAction()
    data object Play : PlaybackAction()
    data object Pause : PlaybackAction()
    data object Stop : PlaybackAction()
    data object Retry : PlaybackAction()
    data object Reload : PlaybackAction()
    data object ComingNext : PlaybackAction()
    data object Settings : PlaybackAction()
    data object AccessibilitySettings : PlaybackAction()
    data object Prev : PlaybackAction()
    data object Next : PlaybackAction()
    data object EcoMode : PlaybackAction()
    data object PictureInPicture : PlaybackAction()
    data object PlayAgain : PlaybackAction()
    data object TimeshiftToLive : PlaybackAction()
    data object TimeshiftToBeginning : PlaybackAction()
    data object TimeshiftToProgramBeginning : PlaybackAction()
    /**
     * Being a data class, equality compares toIn, so Fullscreen(true) and Fullscreen(false) are
     * distinct actions.
     */
    data class Fullscreen(val toIn: Boolean) : PlaybackAction()
    /**
     * fromGesture defaults to false, so FastForward() equals FastForward(false).
     */
    data class FastForward(val fromGesture: Boolean = false) : PlaybackAction()
    data class FastBackward(val fromGesture: Boolean = false) : PlaybackAction()
}
