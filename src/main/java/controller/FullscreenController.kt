package controller

import ui.fullscreen.FullscreenCause

/**
 * What turns a player full screen and back as the device turns (AutoFullscreenListener): a view
 * that runs the listener's work on its thread.
 */
interface FullscreenController {
    val isFullscreen: Boolean

    fun setFullscreen(fullscreen: Boolean, cause: FullscreenCause)

    fun post(action: Runnable?): Boolean

    fun removeCallbacks(action: Runnable?): Boolean
}
