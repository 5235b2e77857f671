package events

import org.greenrobot.eventbus.EventBus

/**
 * Asks the players on screen to stop: pause() posts an Event on the default bus, which the video
 * screens (TvFragment, FullScreenVideoFragment) receive while they are in the foreground.
 */
object PlayerController {
    class Event

    @JvmStatic
    fun pause() {
        EventBus.getDefault().post(Event())
    }
}
