/*
 * Stream state with optional id, status and user ids, plus message content.
 */
package fr.telrobex.info.data.model.live

data class LiveStreamStateDto(
        val _id: String?,
        val status: String?,
        val userIds: List<String>?,
        val message: ContentLivePostDto
)
