/*
 * Ad events: a timestamped event, or a DAI start object printing DAI_START.
 */
package player.action

sealed class AdEvent2 {

    class TimestampEvent(val timestamp: Long) : AdEvent2()

    data object DaiStartEvent : AdEvent2(){
        override fun toString(): String = "DAI_START"
    }
}
