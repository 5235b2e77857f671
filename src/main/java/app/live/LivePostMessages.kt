/*
 * Groups a channel with its optional sticky post, topics, publications and next token.
 */
package app.live

data class LivePostMessages(
    val channel: Channel,
    val sticky: LivePostMessage?,
    val topics: List<String>,
    val publications: List<LivePostMessage>?,
    val nextToken: String?,
    val lastEventId: String?
)
