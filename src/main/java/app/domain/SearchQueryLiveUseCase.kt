package app.domain

import app.live.LivePostMessages
import app.result.Result

/** The live channel's posts that match a search query. */
class SearchQueryLiveUseCase(private val repository: LivePostMessageRepository) {
    suspend fun search(accessToken: String?, channelId: String, query: String, nextToken: String?): Result<LivePostMessages> =
        repository.searchQuery(channelId, null, query, null)
}
