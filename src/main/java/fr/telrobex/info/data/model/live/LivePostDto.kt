package fr.telrobex.info.data.model.live

import bm.c_2
import md.p_2
import md.u_2

/**
 * Every property takes part in equals and hashCode, so two posts that differ only in updateDate or
 * topics are unequal. Non-null fields such as channelId, publicationDate, message and author must
 * always be present.
 */
@p_2(ignoreUnknown = true)
data class LivePostDto(
        @field:c_2("_id") @u_2("_id") val id: String?,
        @u_2("channelId") val channelId: String,
        @u_2("sticky") val isSticky: Boolean,
        @u_2("topics") val topics: List<String>?,
        @field:c_2("createdAt") @u_2("createdAt") val creationDate: String?,
        @field:c_2("updatedAt") @u_2("updatedAt") val updateDate: String?,
        @u_2("publicationDate") val publicationDate: String,
        @u_2("message") val message: ContentLivePostDto,
        @u_2("relatedMessages") val relatedMessages: List<RelatedMessageDto>?,
        @u_2("publisherId") val publisherId: String,
        @u_2("author") val author: AuthorDto,
        @field:c_2("isInstructive") @u_2("isInstructive") val isInstructive: Boolean?
)
