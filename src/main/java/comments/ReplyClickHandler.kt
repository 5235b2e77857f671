package comments

import app.comments.Comment

/**
 * Forwards the reply list as given, including an empty one, straight to the listener.
 */
class ReplyClickHandler(
    private val clickListener: (List<Comment>) -> Unit
) {

    /**
     * Dispatch the selected comment's replies to the click listener
     *
     * @param threadReplies the list of selected comments replies
     */
    fun dispatchThreadReplies(threadReplies: List<Comment>) {
        clickListener(threadReplies)
    }
}
