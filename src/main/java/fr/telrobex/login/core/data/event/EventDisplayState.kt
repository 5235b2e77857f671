package fr.telrobex.login.core.data.event

/**
 * createdAt defaults to the construction time in epoch milliseconds, and id defaults to 0.
 */
data class EventDisplayState(
    val id: Int = 0,
    var currentState: EventState,
    var createdAt: Long = System.currentTimeMillis()
)
