/*
 * Pairs an event name with an optional live stream payload, both defaulted.
 */
package fr.telrobex.info.data.model.live

data class LivePostStreamResponse(
        val name: String = "",
        val data: LiveStreamDto? = null
)
