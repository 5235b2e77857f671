/*
 * Picks the localized comment-count text for a button label and a toolbar title: null or zero
 * gives the "none" string, one gives the singular string, and any other count gives the plural
 * string with the count.
 */
package comment2

import android.content.Context
import fr.telrobex.apps.info.R

object CommentTextFormatter {
    fun getSeeCommentsLabel(count: Int?, context: Context): String {
        return if (count == null || count == 0) {
            context.resources.getString(R.string.comment_btn_see_no_comment)
        } else {
            if (count == 1) context.resources.getString(R.string.comment_btn_see_comment) else context.resources.getString(
                R.string.comment_btn_see_comments,
                count
            )
        }
    }

    fun getToolbarTitle(count: Int?, context: Context): String {
        return if (count == null || count == 0) {
            context.resources.getString(R.string.comment_toolbar_title_no_comment)
        } else {
            // The singular toolbar string also gets the count as a format argument; a negative
            // count falls to the plural branch.
            if (count == 1) context.resources.getString(R.string.comment_toolbar_title_comment, count) else context.resources.getString(
                R.string.comment_toolbar_title_comments,
                count
            )
        }
    }
}
