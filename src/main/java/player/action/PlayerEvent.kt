/*
 * Playback lifecycle events. Payload-free ones are data objects whose toString returns a fixed
 * upper-case label, while info and pause events carry a string or a PauseCause.
 */
package player.action

import app.player.media.PauseCause

sealed class PlayerEvent {

    data object PositionUpdated : PlayerEvent(){
        override fun toString(): String = "POSITION_UPDATED"
    }

    /**
     * Info and pause events are plain classes, not data classes, so two instances compare by
     * identity.
     */
    class InfoEvent(val info: String) : PlayerEvent()

    class PauseEvent(val pauseCause: PauseCause) : PlayerEvent()

    data object Resumed : PlayerEvent(){
        override fun toString(): String = "RESUMED"
    }

    data object Stopped : PlayerEvent(){
        override fun toString(): String = "STOPPED"
    }

    data object Started : PlayerEvent(){
        override fun toString(): String = "STARTED"
    }

    data object Completed : PlayerEvent(){
        override fun toString(): String = "COMPLETED"
    }

    data object BackArrowPressed : PlayerEvent(){

        override fun toString(): String = "BACK_ARROW_PRESSED"
    }
}
