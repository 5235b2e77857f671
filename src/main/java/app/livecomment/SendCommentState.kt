/*
 * Snapshot of the comment screen, replaced through copy; a null sendCommentErrorState means no
 * error is shown.
 */
package app.livecomment

data class SendCommentState(
    val isTablet: Boolean = false,
    val isLoading: Boolean = false,
    val comment: String ? = null,
    val userMail: String ="",
    val isCommentPosted: Boolean=false,
    val isPhotoPosted:Boolean =false,
    val isFileSizeExceeded: Boolean=false,
    val isUserBanned: Boolean=false,

    val sendCommentErrorState: SendCommentErrorState? = null

)
