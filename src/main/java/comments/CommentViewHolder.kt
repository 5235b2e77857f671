/*
 * Binds one comment into a thread row. The row shows a reply-to line naming the parent's author,
 * the author's username, the body and a formatted publish date. The body has its div tags
 * stripped, is turned into styled text and is trimmed. create inflates the binding without
 * attaching it, since RecyclerView adds the view itself.
 */
package comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comments.Comment
import datetime.DateUtils
import app.snackbar.DateFormatter
import app.ui.binding.ThreadCommentBinding
import app.utils.stripDivTags
import app.utils.toSpanned
import fr.telrobex.apps.info.R

class CommentViewHolder(
    private val binding: ThreadCommentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): CommentViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CommentViewHolder(ThreadCommentBinding.inflate(inflater, parent, false))
        }
    }

    fun bind(comment: Comment) {
        binding.root.visibility = View.VISIBLE
        binding.apply {
            // With no parent or parent author, a null username is passed as the format argument.
            answerToText.text = root.context.resources.getString(R.string.content_comments_thread_answer_to, comment.parent?.author?.username)
            usernameText.text = comment.author.username
            messageText.text = comment.body.stripDivTags().toSpanned().trim()
            // The raw createdAt string is parsed first, and only a successful parse is formatted
            // for display.
            val date = DateUtils.parseDate(comment.createdAt)
            // An unparseable date clears dateText.
            if (date != null) {
                dateText.text = DateFormatter.getPublishDateText(root.context, date)
            } else {
                dateText.text = ""
            }

        }
    }
}
