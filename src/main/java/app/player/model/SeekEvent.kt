package app.player.model

/**
 * Represent the different kind of seek events
 */
sealed class SeekEvent {
    data class Backward(override val value: Long) : SeekEvent()
    data class Forward(override val value: Long) : SeekEvent()
    data class Drag(override val value: Long) : SeekEvent()

    /**
     * Each seek kind carries its amount through this shared property.
     */
    abstract val value: Long
}
