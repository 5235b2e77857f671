package app.domain

import app.live.LivePostStream
import app.result.Result
import kotlinx.coroutines.flow.Flow

/** The live channel's event stream (publish, update, stick, unstick, delete), from lastEventId on. */
class GetLiveMessagesStreamUseCase(private val repository: LivePostMessageRepository) {
    suspend fun fetchStream(channelId: String, lastEventId: String?): Flow<Result<LivePostStream>> =
        repository.getLiveMessagesStream(channelId, lastEventId)
}
