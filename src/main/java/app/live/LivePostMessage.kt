/*
 * Holds one live post with its channel, sticky and instructive flags, dates, content items,
 * related messages, publisher and author.
 */
package app.live

data class LivePostMessage(
    val id: String,
    val channelId: String,
    val isSticky: Boolean,
    val topics: List<String>?,
    val creationDate: String?,
    val updateDate: String?,
    val publicationDate: String,
    val items: List<PostContent>,
    val relatedMessages: List<RelatedMessage>,
    val publisherId: String,
    val author: LiveAuthor,
    val isInstructive: Boolean
)
