/*
 * Declares the data contract that the live use cases call. Every method suspends except
 * getLiveChannelId, and the reaction methods return kotlin.Result where the others return
 * app.result.Result.
 */
package app.domain

import app.live.LivePostMessages
import app.live.LivePostStream
import app.live.MediaUploadResult
import app.live.SendCommentStatus
import app.result.Result
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * A live channel's posts and what the reader sends to it (comments, photos, reactions), as LivePostMessageDataRepository serves them.
 */
interface LivePostMessageRepository {
    /**
     * UploadMediaUseCase passes the comment id as text and an empty string as description.
     */
    suspend fun uploadMedia(text: String, file: File, mimeType: String, token: String, description: String): Result<MediaUploadResult>

    suspend fun sendComment(channelId: String, author: String, text: String, isSticky: Boolean, token: String, topic: String?): Result<SendCommentStatus>

    /**
     * GetLiveMessagesUseCase passes null for stickyId, publisherId and lastEventId, and null
     * topics when its topic list is empty.
     */
    suspend fun getLiveMessages(channelId: String, stickyId: String?, publisherId: String?, topics: List<String>?, nextToken: String?, lastEventId: String?): Result<LivePostMessages>

    suspend fun getLiveMessagesStream(channelId: String, lastEventId: String?): Flow<Result<LivePostStream>>

    fun getLiveChannelId(): String

    suspend fun searchQuery(channelId: String, stickyId: String?, query: String?, publisherId: String?): Result<LivePostMessages>

    suspend fun batchSendingReactions(token: String, publisherId: String?): kotlin.Result<Unit>

    /**
     * saveReaction takes no token: SendReactionUseCase calls it when the access token is empty,
     * and calls sendReaction otherwise.
     */
    suspend fun saveReaction(publicationId: String, isInstructive: Boolean): kotlin.Result<Unit>

    suspend fun sendReaction(publicationId: String, isInstructive: Boolean, token: String, publisherId: String?): kotlin.Result<Unit>
}
