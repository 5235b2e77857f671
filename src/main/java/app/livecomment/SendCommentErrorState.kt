/*
 * Details of a failed send; shouldLogout asks the screen to sign the user out.
 */
package app.livecomment

data class SendCommentErrorState(
    val isCommentPostedError: Boolean = false,
    val errorDescription: String? = null,
    val errorTitle: String? = null,
    val shouldLogout: Boolean = false
)
