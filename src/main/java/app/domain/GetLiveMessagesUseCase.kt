package app.domain

import app.live.LivePostMessages
import app.result.Result

/**
 * A page of a live channel's posts, filtered by the selected topics (the live tab's first load,
 * its next pages and its refresh).
 */
class GetLiveMessagesUseCase(private val repository: LivePostMessageRepository) {
    suspend fun fetchPosts(
        accessToken: String?,
        channelId: String,
        nextToken: String?,
        topics: List<String>,
        startDate: String?,
        endDate: String?
    ): Result<LivePostMessages> {
        val result = repository.getLiveMessages(channelId, null, null, topics.ifEmpty { null }, nextToken, null)
        if (result !is Result.Success || (startDate == null && endDate == null)) return result
        // A live article shows only the posts published between its bounds (ISO date-times).
        val publications = result.data.publications?.filter {
            (startDate == null || it.publicationDate >= startDate) && (endDate == null || it.publicationDate <= endDate)
        }
        return Result.Success(result.data.copy(publications = publications))
    }
}
