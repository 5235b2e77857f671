/*
 * Reports whether sending a comment succeeded, a ban flag, comment id and error.
 */
package app.live

data class SendCommentStatus(
    val isSuccess: Boolean,
    val isUserBanned: Boolean,
    val commentId: String?,
    val comment: String?,
    val error: String? = null
)
