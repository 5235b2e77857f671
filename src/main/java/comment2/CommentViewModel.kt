/*
 * Loads paginated comments for a content item and publishes each fetch result through LiveData.
 * loadComments empties the accumulated list, cancels any running next-page job and fetches the
 * first page. loadNextComments fetches from the stored cursor. handleCommentsResult appends
 * comments only from successful results and updates the cursor from their pagination.
 */
package comment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comments.Comment
import app.comments.CommentEntity
import app.comments.Pagination
import comment.CommentsUseCase
import app.result.Result
import tracking.TrackEventUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ClickAction

class CommentViewModel(
    private val getCommentsUseCase: CommentsUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModel() {

    private val commentsResult = MutableLiveData<Result<CommentEntity>>()
    val commentsLiveData: LiveData<Result<CommentEntity>> get() = commentsResult
    /**
     * Accumulates comments across pages; only Result.Success adds to it.
     */
    val comments = mutableListOf<Comment>()
    private var nextCursor: String? = null
    private var nextPageJob: Job? = null

    private fun handleCommentsResult(result: Result<CommentEntity>) {
        if (result is Result.Success) {
            with(result.data){
                setNextCursor(pagination)
                this@CommentViewModel.comments.addAll(result.data.comments)
                this@CommentViewModel.comments.filterNotNull()
            }
        }
    }

    fun loadComments(contentId: Int) = viewModelScope.launch {
        nextPageJob?.cancel()
        comments.removeAll(comments)
        val result : Result<CommentEntity> = getCommentsUseCase.fetchComments(contentId.toString())
        handleCommentsResult(result)
        commentsResult.value = result
    }

    fun loadNextComments(contentId: Int) = viewModelScope.launch {
        // With no cursor, either before any success or after the last page, the coroutine does
        // nothing and posts no result.
        nextCursor?.let {
            val result : Result<CommentEntity> = getCommentsUseCase.fetchComments(contentId.toString(), it)
            handleCommentsResult(result)
            commentsResult.value = result
        }
    }.also { nextPageJob = it }

    fun trackCommentClick(){
        viewModelScope.launch {
            trackEventUseCase.track(ClickAction.SimpleClickAction(
                click = "commenter",
                feature = "commentaires"
            ))
        }
    }

    /**
     * Example: hasNextPage true with some pageDate stores that value for the next request, while
     * false stores null and ends paging. A failed result never reaches here, so the cursor keeps
     * its previous value.
     */
    fun setNextCursor(pagination: Pagination) {
        nextCursor = if (pagination.hasNextPage) {
            pagination.pageDate
        } else null
    }
}
