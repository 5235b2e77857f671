/*
 * Carries one stream change: its type, operation, channel and resulting post.
 */
package fr.telrobex.info.data.model.live

data class LiveStreamDto(
        val type: String,
        val operation: String,
        val channelId: String,
        val state: LivePostDto
)
