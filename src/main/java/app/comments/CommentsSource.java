/*
 * Declares a comment loader that takes a content id and an optional paging token and delivers a
 * Result of CommentEntity through a coroutine Continuation; the nested helper fills in the token
 * when a caller omits it.
 */
package app.comments;

import app.result.Result;
import kotlin.coroutines.Continuation;

public interface CommentsSource {
    Object loadComments(String contentId, String loadMoreToken, Continuation<? super Result<CommentEntity>> continuation);

    public static final class CommentsSourceDefaults {
        public static Object loadComments$default(CommentsSource commentsSource, String contentId, String loadMoreToken, Continuation continuation, int mask, Object obj) {
            // A non-null trailing argument signals a super call, which this helper refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadComments");
            }
            // Bit 2 of the mask marks the token as omitted; for example, mask 2 discards whatever
            // token was passed and loads with null.
            if ((mask & 2) != 0) {
                loadMoreToken = null;
            }
            return commentsSource.loadComments(contentId, loadMoreToken, continuation);
        }
    }
}
