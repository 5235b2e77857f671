/*
 * Binds one comment and a preview of its replies into a RecyclerView row. create inflates the row
 * layout. bind fills in the author, the cleaned body and a formatted date. It then shows a thread
 * block with up to the first two replies, plus a button that passes the full reply list to the
 * click handler.
 */
package comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comments.Comment
import app.snackbar.DateFormatter
import app.ui.binding.CommentWithRepliesBinding
import app.ui.binding.ThreadCommentBinding
import app.utils.stripDivTags
import app.utils.toSpanned
import comments.ReplyClickHandler
import datetime.DateUtils
import fr.telrobex.apps.info.R

class CommentViewHolder(private val binding: CommentWithRepliesBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): CommentViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CommentWithRepliesBinding.inflate(inflater, parent, false)
            return CommentViewHolder(binding)
        }
    }

    fun bind(
        comment: Comment,
        readThreadClickListener: ReplyClickHandler
    ) {
        binding.username.text = comment.author.username
        // Div tags are stripped before conversion to styled text, and the result is trimmed of
        // surrounding whitespace.
        binding.message.text = comment.body.stripDivTags().toSpanned().trim()
        // When parsing yields null, the date text is cleared so a recycled row never shows an
        // earlier comment's date.
        DateUtils.parseDate(comment.createdAt)?.let {
            binding.date.text = DateFormatter.getPublishDateText(binding.root.context, it)
        } ?: run { binding.date.text = null }
        comment.replies?.let {
            // An empty list hides the block but still runs bindThread, which then hides both reply
            // slots and the button.
            binding.thread.root.visibility = if(it.isNotEmpty()) View.VISIBLE else View.GONE
            bindThread(it, readThreadClickListener)
        } ?: run {
            binding.thread.root.visibility = View.GONE
        }
    }

    private fun bindThread(
        replies: List<Comment>,
        readThreadClickListener: ReplyClickHandler
    ) {
        if (replies.size > 0) {
            val firstReply = replies[0]
            bindThreadUser(firstReply, binding.thread.firstUser)
        }
        else binding.thread.firstUser.root.visibility = View.GONE

        if (replies.size > 1) {
            binding.thread.separator.visibility = View.VISIBLE
            val secondReply = replies[1]
            bindThreadUser(secondReply, binding.thread.secondUser)
        }
        else {
            binding.thread.separator.visibility = View.GONE
            binding.thread.secondUser.root.visibility = View.GONE
        }

        // Example: three replies show both slots, the separator and the button. The button
        // dispatches the whole list, not only the unseen third reply.
        if (replies.size > 2) {
            binding.thread.readThreadButton.apply {
                visibility = View.VISIBLE
                setOnClickListener { readThreadClickListener.dispatchThreadReplies(replies) }
            }
        }
        else {
            binding.thread.readThreadButton.visibility = View.GONE
        }
    }

    /**
     * The parameter shadows the row's binding field, so this.binding is used to reach the row's
     * context for resources and date formatting.
     */
    private fun bindThreadUser(reply: Comment, binding: ThreadCommentBinding) {
        binding.root.visibility = View.VISIBLE
        binding.usernameText.text = reply.author.username
        binding.messageText.text = reply.body.stripDivTags().toSpanned().trim()
        reply.parent?.let {
            binding.answerToText.text = this.binding.root.context.resources.getString(R.string.content_comments_thread_answer_to, it.author.username)
        }
        DateUtils.parseDate(reply.createdAt)?.let {
            binding.dateText.text = DateFormatter.getPublishDateText(this.binding.root.context, it)
        } ?: run { binding.dateText.text = null }
    }
}
