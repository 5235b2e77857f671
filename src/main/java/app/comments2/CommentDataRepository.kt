/*
 * Fetches one page of comments for a story over the API and turns the response into the app's
 * CommentEntity, wrapped in a Result. loadComments builds the request URL with CommentUrls, calls
 * the service, then toResult maps the story's top-level comment edges through mapComments.
 * mapReplies gathers each top-level comment's nested replies into one flat list. Network and other
 * failures become Result.Error values, while coroutine cancellation is rethrown.
 */
package app.comments2

import app.comments.Author
import app.comments.Comment as Comment2
import app.comments.CommentEntity
import app.comments.CommentsSource
import app.comments.Pagination
import app.comments.Parent2
import app.result.Result
import app.utils2.Logger
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.Comment
import fr.telrobex.apps.info.data.entity.CommentAuthor
import fr.telrobex.apps.info.data.entity.CommentResponse
import fr.telrobex.apps.info.data.entity.PageInfo
import fr.telrobex.apps.info.data.entity.Parent
import fr.telrobex.apps.info.data.entity.Replies
import java.io.IOException
import kotlinx.coroutines.CancellationException

class CommentDataRepository(private val apiService: ApiService) : CommentsSource {

    /**
     * Load comments for a given article and page.
     * @param cursor page
     */
    override suspend fun loadComments(storyId: String, cursor: String?): Result<CommentEntity> {
        // A null cursor requests the first page; a non-null one continues from the endCursor of an
        // earlier page's Pagination.
        val commentUrl = CommentUrls.buildCommentsUrl(storyId, cursor)
        return try {
            val response = apiService.getComments(commentUrl)
            toResult(response)
        }
        catch (exception: IOException) {
            Logger.warn(TAG, exception.toString())
            Result.Error("Network error", null, exception)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger.warn(TAG, exception.toString())
            Result.Error("Unknown error", null, exception)
        }
    }

    private fun toResult(response: CommentResponse): Result<CommentEntity> {
        val story = response.data?.story
        // A missing data object and a missing story both give an error result, not an empty
        // entity.
        return if (story != null) {
            Result.Success(
                    CommentEntity(
                        story.id,
                        story.commentCounts.totalPublished,
                        mapComments(story.comment),
                        story.url,
                        mapPageInfo(story.comment.pageInfo),
                    )
            )
        } else Result.Error("There is a success response but data is null", null)
    }

    private fun mapAuthor(author: CommentAuthor): Author = Author(
        author.id,
        author.username,
    )

    private fun mapParent(parent: Parent): Parent2 = Parent2(
            parent.id,
            mapAuthor(parent.author),
    )

    private fun mapPageInfo(pageInfo: PageInfo?): Pagination = Pagination(
            pageInfo?.endCursor,
            pageInfo?.hasNextPage ?: false,
    )

    private fun mapReplies(replies: Replies?, list: MutableList<Comment2>): List<Comment2>? {
        // Returns null when there are no reply edges. Otherwise it appends every descendant to the
        // shared list depth-first, each reply followed by its own replies, and returns that list
        // rather than the result of map.
        return if (replies?.edges.isNullOrEmpty()) null else {
            replies!!.edges!!.map { edge ->
                list.add(
                        Comment2(
                                edge.node.id,
                                mapAuthor(edge.node.author),
                                edge.node.body,
                                edge.node.createdAt,
                                mapPageInfo(edge.node.replies?.pageInfo),
                                edge.node.parent?.let { mapParent(it) }
                        )
                )
                // Recursing with the same list flattens all levels. For example, a reply B with a
                // child C yields [B, C], and C keeps its parent reference when the node has one.
                if (!edge.node.replies?.edges.isNullOrEmpty()) {
                    mapReplies(edge.node.replies, list)
                }
            }
            return list
        }
    }

    private fun mapComments(comment: Comment): List<Comment2> {
        // Each top-level comment starts a fresh list, so replies never mix between comments.
        return comment.edges.map { edge ->
            Comment2(
                edge.node.id,
                mapAuthor(edge.node.author),
                edge.node.body,
                edge.node.createdAt,
                mapPageInfo(edge.node.replies?.pageInfo),
                replies = mapReplies(edge.node.replies, mutableListOf())
            )
        }
    }

    companion object {
        val TAG: String = CommentDataRepository::class.java.simpleName
    }
}
