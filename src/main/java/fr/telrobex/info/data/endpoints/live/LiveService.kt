/*
 * Retrofit declarations for a live channel: paging through its posts, posting a comment, uploading
 * a media file and sending a reaction. Only the read takes no Authorization header. The three
 * writes receive it as a complete header value built by the caller. Each is a suspend call that
 * returns the decoded body or throws when the request fails.
 */
package fr.telrobex.info.data.endpoints.live

import fr.telrobex.info.data.model.live.LiveMessagesResponseDto
import fr.telrobex.info.data.model.live.ReactionRequestDto
import fr.telrobex.info.data.model.live.UploadMediaResponseDto
import fr.telrobex.info.data.model.live.comment.SendCommentRequestDto
import fr.telrobex.info.data.model.live.comment.SendCommentResponseDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The front live API: a channel's posts, and what a reader sends to it. */
interface LiveService {

    /**
     * Retrofit leaves out any query parameter passed as null, so only the filters and tokens
     * actually given reach the server.
     */
    @GET("v1/channels/{channelId}/posts")
    suspend fun getLiveMessagesPosts(
        @Path("channelId") channelId: String,
        @Query("sticky") stickyId: String?,
        @Query("q") query: String?,
        @Query("topics") topics: String?,
        @Query("publisherId") publisherId: String?,
        @Query("nextToken") nextToken: String?,
        @Query("lastEventId") lastEventId: String?
    ): LiveMessagesResponseDto

    @POST("v1/channels/{channelId}/comments")
    suspend fun sendComment(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: String,
        @Body request: SendCommentRequestDto
    ): SendCommentResponseDto

    /**
     * The file travels as its own part with its own headers, while channelId and description are
     * named parts whose RequestBody holds their text.
     */
    @Multipart
    @POST("v1/medias")
    suspend fun uploadMedia(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("channelId") channelId: RequestBody,
        @Part("description") description: RequestBody
    ): UploadMediaResponseDto

    /**
     * Returns the raw body with no converter applied.
     */
    @POST("v1/reactions")
    suspend fun sendReaction(
        @Header("Authorization") authorization: String,
        @Body reaction: ReactionRequestDto
    ): ResponseBody
}
