package host

import android.os.Bundle

/**
 * Where brivolix.ContentRouter sends the content that opens in the app's pager; the host activity
 * implements it.
 */
interface NavigationListener {
    fun openContentPager(bundle: Bundle)
    fun openPushNotificationContent(bundle: Bundle)

    /**
     * Opens the whole thread of a comment's replies (arguments: content_information,
     * comments_replies).
     */
    fun openCommentReplies(bundle: Bundle)

    /**
     * Forgets a comment that was waiting for the user to sign in.
     */
    fun clearPendingComment()

    /**
     * Opens the page where the user writes a comment on the content of the arguments.
     */
    fun postComment(bundle: Bundle)
}
