/*
 * Implements the live-channel repository. It uploads media and posts comments through LiveService,
 * fetches and searches message pages merged with locally stored reactions, and reads a server-sent
 * event stream over a raw HttpURLConnection. Single requests go through apiRequestManager.execute,
 * which takes a call lambda and a transform lambda that maps the DTO to a model. Reactions live in
 * ReactionDao, and saveReaction records when the first one was stored. Each page fetch clears the
 * table and that timestamp once 14 days have passed, and batchSendingReactions sends every stored
 * reaction with a 500 ms pause between requests.
 */
package app.data.repository

import app.core.AppConfig
import app.domain.LivePostMessageRepository
import app.live.LivePostMessages
import app.live.LivePostStream
import app.live.MediaUploadResult
import app.live.SendCommentStatus
import app.prefs2.PreferenceStore
import app.reaction.ReactionDao
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.result.Result
import app.utils2.Logger
import data.api.ApiRequestManager
import fr.telrobex.info.data.endpoints.live.LiveService
import fr.telrobex.info.data.model.live.LiveMessagesResponseDto
import fr.telrobex.info.data.model.live.LiveStreamDto
import fr.telrobex.info.data.model.live.ReactionRequestDto
import fr.telrobex.info.data.model.live.comment.SendCommentRequestDto
import fr.telrobex.info.data.model.live.toModel
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.URL
import java.time.Duration
import java.time.Instant
import java.net.HttpURLConnection

/**
 * The dependencies have narrow roles here: remoteConfig supplies only the channel id, appConfig
 * only the stream base URL, and preferencesManager only the reaction starting timestamp.
 */
internal class LivePostMessageDataRepository(
    private val apiRequestManager: ApiRequestManager,
    private val liveService: LiveService,
    private val liveReactionDao: ReactionDao,
    private val appConfig: AppConfig,
    private val remoteConfig: FirebaseRemoteConfig,
    private val preferencesManager: PreferenceStore
) : LivePostMessageRepository {
    override suspend fun uploadMedia(
        text: String,
        file: File,
        mimeType: String,
        token: String,
        description: String
    ): Result<MediaUploadResult> {
        // OkHttp's toMediaTypeOrNull returns null for a malformed mime type, and the body is then
        // sent without a content type.
        val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())

        // The server receives the file under the form field "uploaded-file", with the file's own
        // name as filename.
        val multiPart = MultipartBody.Part.createFormData(
            "uploaded-file",
            file.name,
            requestBody
        )

        // The text and description go as separate form parts, passed to uploadMedia in that order
        // after the file part.
        val channelRequestBody = text.toRequestBody(MultipartBody.FORM)

        val descriptionRequestBody = description.toRequestBody(MultipartBody.FORM)

        // The raw token gets the "Bearer " prefix here, as in every LiveService call of this
        // class.
        return apiRequestManager.execute(
            TAG,
            call = {
                liveService.uploadMedia(
                    "Bearer $token",
                    multiPart,
                    channelRequestBody,
                    descriptionRequestBody
                )
            },
            transform = { it.toModel() },
        )
    }

    override suspend fun sendComment(
        channelId: String,
        author: String,
        text: String,
        isSticky: Boolean,
        token: String,
        topic: String?
    ): Result<SendCommentStatus> {
        // A null topic is sent as an empty string rather than omitted.
        val sendCommentRequest = SendCommentRequestDto(
            author,
            text,
            topic.orEmpty(),
            isSticky
        )

        return apiRequestManager.execute(
            TAG,
            call = {
                liveService.sendComment(
                    "Bearer $token",
                    channelId,
                    sendCommentRequest
                )
            },
            transform = { it.toModel() },
        )
    }

    /**
     * Fetches a page together with the stored reactions, and the transform destructures that pair
     * so the model can attach reactions to messages.
     */
    override suspend fun getLiveMessages(
        channelId: String,
        stickyId: String?,
        publisherId: String?,
        topics: List<String>?,
        nextToken: String?,
        lastEventId: String?
    ): Result<LivePostMessages> =
        apiRequestManager.execute(
            TAG,
            call =
            {
                retrieveLivePostMessages(
                    channelId,
                    stickyId,
                    publisherId,
                    topics,
                    nextToken,
                    lastEventId
                )
            },
            transform = { (data, reactions) -> data.toModel(reactions) }
        )

    override suspend fun getLiveMessagesStream(
        channelId: String,
        lastEventId: String?
    ): Flow<Result<LivePostStream>> {
        // Declared outside the flow builder, so the id survives across collections of the returned
        // flow and each new connection resumes from the last data event read.
        var eventId: String? = lastEventId
        val url = URL("${appConfig.liveConfig.baseUrl}/live/$channelId/events")

        return flow {
            // Each collection opens its own connection, closed when the collection ends (a screen
            // that comes back collects again), from the last event received so far.
            val urlConnection = url.openConnection() as HttpURLConnection
            // Last-Event-ID is the server-sent-events header for resuming. On the first collection
            // it carries the caller's lastEventId.
            urlConnection.setRequestProperty("Last-Event-ID", eventId)
            urlConnection.setRequestProperty("Accept", "text/event-stream")
            urlConnection.setRequestProperty("Cache-Control", "no-cache")
            urlConnection.doInput = true
            coroutineScope {
                try {
                    urlConnection.connect()
                    val inputStream = urlConnection.inputStream
                    val inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
                    val bufferedReader = BufferedReader(inputStreamReader, 8 * 1024)
                    var liveMessagesStream = LivePostStream()

                    // Parses the event-stream format line by line. For example, "event: update",
                    // then "data: {...}", then an empty line emits one LivePostStream with name
                    // "update" and the parsed data, and then starts a fresh one.
                    while (isActive) {
                        val line: String? = bufferedReader.readLine()
                        if (line != null) {
                            when {
                                line.startsWith("event:") -> {
                                    // Drops the six-character "event:" prefix and trims, so
                                    // "event: update" gives "update".
                                    val eventName = line.substring(6).trim()
                                    liveMessagesStream = liveMessagesStream.copy(name = eventName)
                                }

                                line.startsWith("data:") -> {
                                    // Drops the five-character "data:" prefix, and the rest of the
                                    // line is parsed as one JSON object.
                                    val data = line.substring(5).trim()
                                    val liveStreamDto = Gson().fromJson(data, LiveStreamDto::class.java)
                                    liveMessagesStream =
                                        liveMessagesStream.copy(data = liveStreamDto.toModel())

                                    // Becomes null when the parsed data or its state is missing.
                                    eventId = liveMessagesStream.data?.state?.id
                                }

                                // An empty line ends an event, so two empty lines in a row emit an
                                // empty LivePostStream.
                                line.isEmpty() -> {
                                    emit(Result.Success(liveMessagesStream))
                                    liveMessagesStream = LivePostStream()
                                }
                            }
                        } else {
                            // readLine returns null when the server closes the stream, and the
                            // flow then completes normally.
                            break
                        }
                    }
                } catch (e: NullPointerException) {
                    // Nothing, this exception appears when stream is closed
                } finally {
                    // Runs on normal completion, on error and on cancellation, so the connection
                    // is released in every case.
                    urlConnection.disconnect()
                }
            }
        }
    }

    /**
     * Returns whatever remote config holds for the key, without any fallback value here.
     */
    override fun getLiveChannelId(): String = remoteConfig.getString(LIVE_CHANNEL_ID_KEY)

    /**
     * Shared by paging and search. It first applies the reaction expiry and then reads the
     * reactions to return with the server page.
     */
    private suspend fun retrieveLivePostMessages(
        channelId: String,
        stickyId: String?,
        publisherId: String?,
        topics: List<String>?,
        nextToken: String?,
        lastEventId: String?,
        query: String? = null
    ): Pair<LiveMessagesResponseDto, List<ReactionRequestDto>> {
        // 0 means saveReaction has not stored a start time since the last purge.
        val startingTimestamp = preferencesManager.readLong(STARTING_TIMESTAMP_KEY, 0L)

        val startTime = Instant.ofEpochMilli(startingTimestamp)

        val endTime = Instant.ofEpochMilli(System.currentTimeMillis())

        val duration = Duration.between(startTime, endTime)

        // With a timestamp of 0 the start is the epoch, so the duration is decades long. The purge
        // and reset then run on every fetch until saveReaction stores a real time.
        if (duration.toDays() >= N_DAYS) {
            liveReactionDao.deleteAll()
            preferencesManager.storeLong(STARTING_TIMESTAMP_KEY, 0L)
        }

        // Read after the possible purge, so expired reactions never reach the model.
        val reactions = liveReactionDao.getAll()

        // Topics are joined with commas, so ["a", "b"] becomes "a,b", and null stays null.
        return Pair(
            liveService.getLiveMessagesPosts(
                channelId,
                stickyId,
                query,
                topics?.joinToString(","),
                publisherId,
                nextToken,
                lastEventId
            ),
            reactions
        )
    }

    /**
     * Search reuses the page fetch with only the query set, and topics, paging token and event id
     * are left null.
     */
    override suspend fun searchQuery(
        channelId: String,
        stickyId: String?,
        query: String?,
        publisherId: String?
    ): Result<LivePostMessages> =
        apiRequestManager.execute(
            TAG,
            call =
            {
                retrieveLivePostMessages(
                    channelId,
                    stickyId,
                    publisherId,
                    null,
                    null,
                    null,
                    query
                )
            },
            transform = { (data, reactions) -> data.toModel(reactions) }
        )

    /**
     * Any failed request stops the loop, so later reactions are not sent and the failure is
     * returned. Sent reactions stay in the table, and only the 14-day purge removes them.
     */
    override suspend fun batchSendingReactions(
        token: String,
        publisherId: String?
    ): kotlin.Result<Unit> {
        return try {
            val reactions = liveReactionDao.getAll()

            reactions.forEach {
                // Reactions are sent one at a time
                liveService.sendReaction(
                    "Bearer $token",
                    ReactionRequestDto(it.publicationId, it.isInstructive, publisherId.orEmpty())
                )

                // Pause between two requests
                delay(SEND_LIVE_REACTION_DELAY)
            }

            kotlin.Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            kotlin.Result.failure<Unit>(t)
        }
    }

    /**
     * Stores a reaction locally for a later batch send, and starts the 14-day window if none is
     * running.
     */
    override suspend fun saveReaction(
        publicationId: String,
        isInstructive: Boolean
    ): kotlin.Result<Unit> {
        return try {
            val startingTimestamp = preferencesManager.readLong(STARTING_TIMESTAMP_KEY, 0L)

            // Only the first reaction after a purge sets the start, so later saves do not extend
            // the window.
            if (startingTimestamp == 0L) {
                preferencesManager.storeLong(STARTING_TIMESTAMP_KEY, System.currentTimeMillis())
            }

            // Built without a publisher id, which batchSendingReactions supplies at send time.
            liveReactionDao.insert(ReactionRequestDto(publicationId, isInstructive))

            kotlin.Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            kotlin.Result.failure<Unit>(t)
        }
    }

    /**
     * Sends one reaction immediately. A network error is logged and still reported as success, so
     * a failure is returned only if logging itself throws.
     */
    override suspend fun sendReaction(
        publicationId: String,
        isInstructive: Boolean,
        token: String,
        publisherId: String?
    ): kotlin.Result<Unit> {
        return try {
            liveService.sendReaction(
                "Bearer $token",
                ReactionRequestDto(
                    publicationId,
                    isInstructive,
                    publisherId.orEmpty()
                )
            )

            kotlin.Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            try {
                Logger.warn(TAG, "Error while sending reaction : $t")

                // A sending error is only logged, the call still succeeds
                kotlin.Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (logError: Throwable) {
                kotlin.Result.failure<Unit>(logError)
            }
        }
    }

    /**
     * N_DAYS is counted in days and SEND_LIVE_REACTION_DELAY in milliseconds.
     */
    companion object {
        private val TAG = LivePostMessageDataRepository::class.java.simpleName

        private const val STARTING_TIMESTAMP_KEY = "LIVE_REACTION_STARTING_TIMESTAMP"

        private const val LIVE_CHANNEL_ID_KEY = "live_channel_id"

        private const val N_DAYS = 14L

        private const val SEND_LIVE_REACTION_DELAY = 500L
    }
}
