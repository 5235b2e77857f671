package fullscreen

import org.greenrobot.eventbus.EventBus
import player.FullScreenEvent

/**
 * Tells the host that a page's video fills the screen or leaves it (player.FullScreenEvent on
 * EventBus, which MainActivity turns the phone for).
 */
class FullscreenManager private constructor() {

    fun enter() = EventBus.getDefault().post(FullScreenEvent.Enter)

    fun exit() = EventBus.getDefault().post(FullScreenEvent.Exit)

    companion object {
        @JvmStatic
        val instance = FullscreenManager()
    }
}
